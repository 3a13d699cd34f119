/*
 * Stand-in for an audio device, for the tests only. The test machines have no sound card, and
 * MicroEmulator's Player plays through a javax.sound Clip. This provider offers one mixer whose
 * clips play nothing: each only remembers whether it was started, set to loop, or closed.
 */
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.Clip;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

public class AudioDeviceStandIn extends MixerProvider {

	public static class ClipState {
		public boolean started, looping, closed;
	}

	public static final List<ClipState> clips = new ArrayList<ClipState>();

	static final Mixer.Info INFO = new Mixer.Info("stand-in", "tests", "plays nothing", "1") {
	};

	public Mixer.Info[] getMixerInfo() {
		return new Mixer.Info[] { INFO };
	}

	public Mixer getMixer(Mixer.Info info) {
		return (Mixer) proxy(Mixer.class, (p, m, a) -> {
			switch (m.getName()) {
			case "getMixerInfo":
				return INFO;
			case "isLineSupported":
				return ((Line.Info) a[0]).getLineClass() == Clip.class;
			case "getMaxLines":
				return -1;
			case "getLine":
				return newClip();
			}
			return zero(m.getReturnType());
		});
	}

	static Clip newClip() {
		ClipState state = new ClipState();
		clips.add(state);
		return (Clip) proxy(Clip.class, (p, m, a) -> {
			switch (m.getName()) {
			case "start":
				state.started = true;
				break;
			case "loop":
				state.started = true;
				state.looping = (Integer) a[0] == Clip.LOOP_CONTINUOUSLY;
				break;
			case "stop":
				state.started = false;
				break;
			case "close":
				state.started = false;
				state.closed = true;
				break;
			case "equals":
				return p == a[0];
			}
			return zero(m.getReturnType());
		});
	}

	static Object proxy(Class<?> type, InvocationHandler handler) {
		return Proxy.newProxyInstance(AudioDeviceStandIn.class.getClassLoader(),
				new Class<?>[] { type }, handler);
	}

	static Object zero(Class<?> type) {
		if (type == boolean.class)
			return Boolean.FALSE;
		if (type == int.class)
			return 0;
		if (type == long.class)
			return 0L;
		if (type == float.class)
			return 0f;
		return null;
	}

}
