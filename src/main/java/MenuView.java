/*
 * Runs the game's front-end screens (main menu, options, help and about) on one canvas, switching
 * between them through the `mode` field. Key presses only record a pending code in `KEY`; `run()`
 * then calls `input()`, which acts on that code and clears it. Touch events act directly through
 * the buttons' press and release checks. `paint` draws whichever screen `mode` selects and
 * highlights the focused entry by painting it a second time in state 1. `resetMode` is the single
 * place that leaves the menu for the game or moves between screens, and it re-reads the sound and
 * vibrate settings from `mainView` each time.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuView extends Canvas
{
	private static final byte
	MODE_OPTION				= 2,
	MODE_HELP				= 3,
	MODE_ABOUT				= 4,
	MODE_EXIT				= 5,
	MODE_MENU				= 6;
	/**
	 * The screen being shown; `resetMode` changes it only for codes other than 0, 1 and
	 * `MODE_EXIT`, because 0 and 1 start the game instead.
	 */
	public int mode=MODE_MENU;

	public MainView mainView;

	public Image[] menuText=new Image[4];

	/**
	 * Focused menu entry, or -1 for none; it is static, so every instance shares the same focus.
	 */
	public static byte selectIndex;
	/**
	 * Focused option row: 0 is sound, 1 is vibrate, and -1 (set after a touch release) means none,
	 * so `paint` falls into its default case.
	 */
	private static byte optionIndex;
	/**
	 * `onoffs` and `onoffv` mirror `mainView.soundEnabled` and `mainView.vibrateEnabled`; they
	 * pick which toggle button is drawn and tested.
	 */
	public boolean hasContinue = false,onoffs,onoffv,showoption=false;

	Button	butContinue, butNewGame,butOption, butHelp, butAbout, butExit,
	butSoundon, butSoundoff, butVibrateon, butVibrateoff, buttonHelpData;

	public static final byte
	KEY_LEFT_SOFT = -6,
	KEY_RIGHT_SOFT = -7;
	/**
	 * `KEY` holds the pending key code that `input()` consumes and resets to 0; `scroll` is the
	 * help-text scroll step, kept between 0 and 10.
	 */
	int KEY=0,scroll;

	Image helpTitle,helpText,gameoverbg,
	aboutText;
	public String helpString;
	Image option,arro,options,symbol,instruction,hits,instructiontext;

	Image aboutBees;
	private static byte startIndex = 1;
	/**
	 * The y coordinate of the last touch press on the help or about screen, which `pointerDragged`
	 * compares against to choose a scroll direction.
	 */
	int dragedY;

	public MenuView(MainView mainView)
	{
		this.mainView = mainView;
	}
	
	/**
	 * Glyph advance widths, one row per font type, indexed by character code minus 33.
	 */
	public static final byte[][] font2Width =
		{ 
			{3, 6,12,10,15,12, 3, 6, 6, 6,11, 3, 6, 3, 7, 9, 6, 9, 9,10, 9, 9, 9, 9, 9, 3, 3, 9,10,10, 9,18,12,11,12,12,11,10,13,12,3,8,12,9,14,12,13,11,13,13,11,11,12,12,18,12,13,11,5,7,5,8,11,4,9,9,8,9,9,7,9,9,3,5,9,3,13,9,9,9,9,6,8,5,9,10,14,9,10,9,7,3,7,11,0,0  },
			{ 3, 6,12,10,15,12, 3, 6, 6, 6,11, 3, 6, 3, 7, 9, 6, 9, 9,10, 9, 9, 9, 9, 9, 3, 3, 9,10,10, 9,18,12,11,12,12,11,10,13,12,3,8,12,9,14,12,13,11,13,13,11,11,12,12,18,12,13,11,5,7,5,8,11,4,9,9,8,9,9,7,9,9,3,5,9,3,13,9,9,9,9,6,8,5,9,10,14,9,10,9,7,3,7,11,0,0  },
		};
		
		/**
		 * Font cell sizes in pairs: `size[fontType*2]` is the cell width in the font image and
		 * `size[fontType*2+1]` is the cell height and line height.
		 */
		public final byte[] size=
		{ 
			18, 20, 18, 20     
		};
		
		/**
		 * Draws word-wrapped text from the bitmap font inside a column `width` pixels wide. Align
		 * 0 is left from `xpos`, 1 is centred in the width, and 2 or any other value ends the line
		 * at `xpos`. Each line is measured first and then drawn glyph by glyph, and drawing stops
		 * once `ypos` passes the bottom of the current clip.
		 */
		public void drawString(String str,Graphics g,int xpos,int ypos,int fontType,int width,int align)
	    {
			char[]cr = str.toCharArray();
			int line=0,word=0,index=0,lineStartIndex=0,lastWordIndex=0,x=0;
			int clipX, clipY, clipWidth, clipHeight;
			clipX = g.getClipX();
			clipY = g.getClipY();
			clipWidth = g.getClipWidth();
			clipHeight = g.getClipHeight();
			// the font image starts at '!'
			int imageOffset = 33;
			int i=0;
			int j=0;
			 boolean longline = false;
			// `i` marks where each line starts; the end of the body moves it to the break point,
			// and the loop's `i++` then steps past the space or newline.
			for(i = 0; i < cr.length; i++)
			{
				line=0;	word=0;
				index = lineStartIndex = i;
				
				// The measuring pass adds whole words to `line` and stops just before the width is
				// exceeded, so `lastWordIndex` is left at the last break character that fits.
				while(line+word <= width)
				{
					if(index == cr.length || cr[index] == '\n')
					{
						line+=word;
						lastWordIndex = index;
						break;
					}
					// A space ends the current word and starts the next with 3, so the gap counts
					// toward the next word's width.
					if(cr[index] == ' ' || cr[index] == '\u00a0' )
					{
						line+=word;
						lastWordIndex = index;
						word=3;
					}
					else if(cr[index] <= ' ' || cr[index] > '\u007f')
					{
						// Control characters and characters above 127 are measured as 3-pixel
						// breaks, matching the 3 pixels the drawing pass advances for them.
						line+=word;
						lastWordIndex = index;
						word=3;
					}
					else
					{
						// An ordinary character adds its glyph width; a first word wider than the
						// whole column forces a break at this character, and `longline` records
						// that case.
						word+=font2Width[fontType][cr[index]-imageOffset];
						if(line==0 && word > width)
						{
							line+=word;
							lastWordIndex = index;
							longline = true;
							break;
						}
					}
					index++;
				}
				
				// `line` is the measured width, so for align 1 a width of 100 and a line of 60
				// give x = xpos + 20.
				switch(align)
				{
					case 0:
					  x = xpos;
					  break;
					case 1:
					  x = xpos + ((width - line) >>1);
					  break;
					case 2:
					default:
					  x = xpos - line;
					  break;
				}
				// Draws characters from the line start up to, but not including, the break
				// character.
				for(j=lineStartIndex; j<lastWordIndex; j++)
				{
					index = (cr[j] - imageOffset);
					// A non-breaking space takes the 3-pixel advance here, before the above-127
					// branch could see it.
					if(cr[j] <= ' ' || cr[j] == '\u00a0')
					{
						x+=3;
					}
					else if (cr[j] > '\u007f'){
					switch(cr[j]){
					case '\u2019':   
					case '\u2018':   
					case '\u201B':   
					  // typographic quotes are drawn with the plain apostrophe glyph
					  cr[j] = '\'';
					  index = (cr[j] - imageOffset);
					  // Curly single quotes are drawn with the apostrophe glyph, but the pen still
					  // advances only 3 pixels, as it did when measuring.
					  g.clipRect(x, ypos, font2Width[fontType][index]+1, size[(fontType << 1)+1]);
					  g.drawImage(imgFont[fontType], x-((index>>4)*size[fontType<<1]),
					    		 ypos-((index&15)*size[(fontType<<1)+1]), Graphics.TOP | Graphics.LEFT);
					  x+=3;
						  
					break;
					default:
						x+=3;
					}
					}
										 else
							    {
									// Glyphs sit in the font image in columns of 16: index `n` is
									// at column `n>>4` and row `n&15`. The image is shifted so
									// that cell lands at x, ypos, and the clip exposes just one
									// glyph. For example, 'A' (65) gives index 32, which is column
									// 2, row 0, so the image is drawn two cell widths to the left.
									g.clipRect(x, ypos, font2Width[fontType][index]+1, size[(fontType<<1)+1]);
									    g.drawImage(imgFont[fontType], x-((index>>4)*size[fontType<<1]),
												    		 ypos-((index&15)*size[(fontType<<1)+1]), Graphics.TOP | Graphics.LEFT);
								    x+=font2Width[fontType][index]; 
							    }
									  // `clipRect` only narrows the clip, so the saved clip must
									  // be restored before the next glyph or every later glyph
									  // would be clipped away.
									  g.setClip(clipX, clipY, clipWidth, clipHeight);

				}
				g.setClip(clipX, clipY, clipWidth, clipHeight);
				// Lines are spaced by the cell height plus 2 pixels.
				ypos+=size[(fontType<<1)+1]+2;
				if(ypos > clipY + clipHeight)
				{
					return;
				}
				// After a forced break, `i` is set one character earlier so the loop's `i++`
				// resumes at the character that overflowed, rather than skipping it as it skips a
				// space.
				i=lastWordIndex-((longline)? 1: 0);
				longline=false;
			}
	    }
		
		public Image imgFont[] = new Image[2];

	
	/**
	 * Creates the menu buttons only while `butOption` is null and the toggle buttons only while
	 * `butSoundon` is null, so repeated calls reuse them. It re-lays the menu column for the
	 * current `hasContinue`, reloads the screen images on every call, and prints any loading
	 * exception without rethrowing it.
	 */
	public void loadImages()
	{
		try
		{
			if(butOption == null)
			{
				this.butContinue = 
					new Button( 0, 0, "/res/continue0.png","/res/continue1.png" );
				this.butNewGame = 
					new Button( 0, 0, "/res/new0.png","/res/newgame1.png" );
				butOption = new Button( 0, 0, "/res/option0.png","/res/options-01.png");
				butHelp = new Button( 0, 0, "/res/help0.png","/res/help1.png");
				butAbout = new Button( 0, 0, "/res/about0.png","/res/about1.png");
				butExit = new Button( 200, 290, "/res/exit0.png","/res/exit1.png");

			
			}
			if(hasContinue)
			{
				// Subtraction binds tighter than the shift, so y is `(GAME_HEIGHT - 260) >> 1`; a
				// height of 360 would give 50. Each later button is placed 55 pixels lower.
				this.butContinue.setXY(mainView.GAME_WIDTH - 476, mainView.GAME_HEIGHT - 260>>1);
				this.butNewGame.setXY(butContinue.x , butContinue.y + 55);
				butOption.setXY( butContinue.x , butNewGame.y + 55);
				butHelp.setXY(butContinue.x , butOption.y + 55);
				butAbout.setXY(butContinue.x, butHelp.y + 55);
				
			}
			else
			{
				this.butNewGame.setXY(mainView.GAME_WIDTH - 476, mainView.GAME_HEIGHT - 260>>1);
				butOption.setXY(butNewGame.x+11, butNewGame.y + 55);
				butHelp.setXY(butNewGame.x+40, butOption.y + 55);
				butAbout.setXY(butNewGame.x+25, butHelp.y + 55);
				butExit.setXY(butNewGame.x+40, butAbout.y + 50);
			
			}

				if(butSoundon==null)
			{
				butSoundon=new Button(mainView.GAME_WIDTH>>1,mainView.GAME_HEIGHT>>1,"/res/soundon1.png","/res/soundon0.png");
				butSoundoff=new Button(mainView.GAME_WIDTH>>1,mainView.GAME_HEIGHT>>1,"/res/soundaoff1.png","/res/soundoff0.png");
				butVibrateon=new Button(mainView.GAME_WIDTH>>1,160,"/res/vibrationon1.png","/res/vibrateon0.png");
				butVibrateoff=new Button(mainView.GAME_WIDTH>>1,160,"/res/vibrationoff1.png","/res/vibrateoff0.png");
	
			}
			
			helpTitle= Image.createImage("/res/help0.png");
			helpText=Image.createImage("/res/help text.png");
			
			arro=Image.createImage("/res/arrow.png");
			
			aboutText=Image.createImage("/res/abou text.png");
			options= Image.createImage("/res/option0.png");
			aboutBees= Image.createImage("/res/bees for about.png");
			
			mainView.buttonHome.setXY(572, 293);// home button position
		
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}	
	}

	/**
	 * Drops the buttons and images so they can be released. Because `butOption` and `butNewGame`
	 * become null, the next `reset` or `loadImages` call builds the buttons again.
	 */
	public void ClearImages()
	{
		try
		{
				
				butContinue = null;
				butNewGame= null;
				butOption=null;
				butHelp=null;
				butAbout=null;
				butExit=null;
		
			butSoundon=null;
			butSoundoff=null;
			butVibrateon=null;
			butVibrateoff=null;
		
			  imgFont[0] = null;
			  imgFont[1] = null;
			
			aboutText=null;
			option = null;
		
		 	 options= null;
			  symbol= null;
		instruction =null;
		 hits = null;
		 instructiontext =null;
	
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}		
		
	}

	/**
	 * One update step: it processes the key recorded since the last call.
	 */
	public final void run()
	{
		
		input();
	} 
	/**
	 * Applies the pending key. 2 and 8 move the menu focus with wraparound, pick the option row,
	 * or scroll the help text. 5 activates the focused entry. The right soft code goes back to the
	 * menu. Codes with no case here, such as 4, 6 and the left soft key, are simply cleared.
	 */
	public void input()// control of key
	{
		switch(KEY){
	         case KEY_RIGHT_SOFT:
	        	 if(mode==MODE_OPTION||mode==MODE_HELP ||mode==MODE_ABOUT  )
	        	 {
	        		 resetMode( MODE_MENU );
	        	 }
	        	 break;
	         case Canvas.KEY_NUM2:{
				if(mode == MODE_MENU && hasContinue){
					// Moving up is adding one less than the count, modulo the count. With the
					// continue entry shown, focus -1 becomes (-1+4)%5 = 3, and 0 wraps to 4.
					selectIndex=(byte) ((selectIndex +4)%5);
					KEY=0;
				}

				else if(mode == MODE_MENU){
					selectIndex=(byte) ((selectIndex +3)%4);
					
				}
			if(mode==MODE_OPTION)
			{    optionIndex=0;
		
			}
			if(mode==MODE_HELP)
			{
				if(scroll>0) scroll--;
			}
				

		break;}
	         // The guard skips activation when nothing is focused (-1). Without the continue entry
	         // the indices shift down by one, so adding 1 maps them onto the `resetMode` codes (1
	         // is new game, 2 is options, and so on).
	         case Canvas.KEY_NUM5:{if(mode == MODE_MENU && selectIndex >= 0)
			{
				if(!hasContinue) resetMode( (byte) (selectIndex + 1) );
				else  resetMode( selectIndex );
			}
			else if(mode==MODE_OPTION)
			{
				if(optionIndex==0)
				{
					mainView.soundEnabled=!mainView.soundEnabled;
					onoffs=mainView.soundEnabled;
					
				}
			if(optionIndex==1)
			{
				mainView.vibrateEnabled=!mainView.vibrateEnabled;
				onoffv=mainView.vibrateEnabled;
							 }
				}
		break;}
	         case Canvas.KEY_NUM8:{
				if(mode == MODE_MENU && hasContinue){
					selectIndex=(byte) ((selectIndex +1)%5);
				}

				else if(mode == MODE_MENU){
					selectIndex=(byte) ((selectIndex +1)%4);
					
				}
				
			if(mode==MODE_OPTION)
			
			{	optionIndex=1;}
			
			if(mode==MODE_HELP)
			{
				if(scroll<10) scroll++;
			}
			KEY=0;
		break;}

	 }
		 // Clears the key in every path, so one press acts only once.
		 KEY=0;
	}
	
	
	
	/**
	 * Draws the screen for `mode`. The menu and options screens draw every button and then paint
	 * the focused one again in state 1 as a highlight, restoring state 0 afterwards. A button
	 * whose state is already non-zero, for example pressed by touch, is left as it is.
	 */
	public final void paint(Graphics g)    //screen
	{  
		switch(mode)
		{
		
		  	 case MODE_OPTION:{
			
		 
				 g.drawImage(options,245,57,Graphics.TOP | Graphics.LEFT);
			 
				 g.drawImage(aboutBees,471,92,Graphics.TOP | Graphics.LEFT);
				 
					 // The toggle buttons are repositioned on every frame; only the one matching
					 // the current setting is drawn.
					 butSoundon.setXY(232,150);
					 butSoundoff.setXY(232,150);
					 butVibrateon.setXY(205,215);
					 butVibrateoff.setXY(205,215);
				
					if(onoffs	)
					  butSoundon.paint(g);
					else
						butSoundoff.paint(g);
					if(	onoffv)
						butVibrateon.paint(g);
					else
						butVibrateoff.paint(g);
			                 switch(optionIndex)
			                 {
			                 case 0:
			                	 if(onoffs){
			                	        if( butSoundon.buttonState == 0)
			                            {
			                                butSoundon.buttonState = 1;
			                                butSoundon.paint(g);
			                                butSoundon.buttonState = 0;
			                            }
			                            
			                	    }
			                      else if(butSoundoff.buttonState == 0)
			                      {
			                          butSoundoff.buttonState = 1;
			                          butSoundoff.paint(g);
			                          butSoundoff.buttonState = 0;
			                      }
			                	 
			                	 break;
			                 case 1:
			               if(onoffv)
			               {
			                	 if( butVibrateon.buttonState == 0)
		                        {
			                       butVibrateon.buttonState = 1;
			                       butVibrateon.paint(g);
			                       butVibrateon.buttonState = 0;
		                        }
			               }
			               else if(butVibrateoff.buttonState == 0)
			               {
			                  butVibrateoff.buttonState = 1;
			                  butVibrateoff.paint(g);
			                  butVibrateoff.buttonState = 0;
			               }
			                	     break;
			                 // Any other focus value, such as -1 after a touch release, returns
			                 // the visible toggles to state 0.
			                 default :  
			                if(onoffs)
			                 butSoundon.buttonState = 0;
			                else 
			                    butSoundoff.buttonState = 0;
			                if( onoffv)
		                    	butVibrateon.buttonState = 0;
			                else butVibrateoff.buttonState = 0; 
			                   break;
			                 }
			      
		                 mainView.buttonHome.paint(g);
				break;
			 }
			 case MODE_HELP:
			 	    g.drawImage(helpTitle,273,57,Graphics.TOP | Graphics.LEFT);
				 
				 g.drawImage(aboutBees,471,92,Graphics.TOP | Graphics.LEFT);

		
				 // The help text is clipped to a 317x200 window and shifted up 20 pixels per
				 // scroll step, so the maximum of 10 steps moves it 200 pixels.
				 g.setClip(160,105,317,200);				
				
				 
				g.drawImage(helpText,160,105-scroll*20,Graphics.TOP | Graphics.LEFT);
					 g.setClip(0,0,640,480);
				
				 // The arrow image is cut by the clip. At scroll 0 only its band from y 317 to 330
				 // shows, from step 5 up only the band from 329 to 342 shows, and in between the
				 // whole image is drawn.
				 if(scroll<1)
				 { 
					 g.setClip(305,317,16,13);
					 g.drawImage(arro,305,317,Graphics.TOP | Graphics.LEFT);
					 
					 g.setClip(0,0,640,360);
				 }
				 else if(scroll>=1&&scroll<5)
				
				 {  g.drawImage(arro,305,317,Graphics.TOP | Graphics.LEFT);
					
				 }
				 else if(scroll>=5)
				 { 
					 g.setClip(305,329,16,13);
					 g.drawImage(arro,305,317,Graphics.TOP | Graphics.LEFT);
				
					 g.setClip(0,0,640,360);
				 }
					 
				 mainView.buttonHome.paint(g);
			 break;
			
                
			case MODE_ABOUT:
				 g.drawImage(aboutText,186,57,Graphics.TOP | Graphics.LEFT);
			
				 g.drawImage(aboutBees,471,92,Graphics.TOP | Graphics.LEFT);
				 mainView.buttonHome.paint(g);
							
				 break;
			case MODE_MENU :
	{
			// With the continue entry shown, the whole column is re-laid on every frame, one row
			// higher than the layout in `loadImages`.
			if(hasContinue)			
				{
				
				
				this.butContinue.setXY(mainView.GAME_WIDTH - 472, mainView.GAME_HEIGHT - 300>>1);
				butNewGame.setXY(butContinue.x-1 , butContinue.y + 50);
				butOption.setXY(butNewGame.x+11, butNewGame.y + 55);
				butHelp.setXY(butNewGame.x+40, butOption.y + 55);
				butAbout.setXY(butNewGame.x+25, butHelp.y + 55);
				butExit.setXY(butNewGame.x+40, butAbout.y + 50);
					 butContinue.paint(g);
				}
			g.drawImage(mainView.imgMenuTitle,394,71,Graphics.TOP | Graphics.LEFT);
			
				butNewGame.paint(g);				
				butOption.paint(g);
				butHelp.paint(g);
			    butAbout.paint(g);
				
				butExit.paint(g);
			
					// `selectIndex` counts from the top entry, so the same number picks a
					// different button depending on whether the continue entry is shown.
					if(hasContinue)
					 {  switch(selectIndex)
						{
							case 0:
								 if( butContinue.buttonState == 0 )
		                            {
		                                butContinue.buttonState = 1;
		                                butContinue.paint(g);
		                                butContinue.buttonState = 0;
		                            }
								 break;
							case 1:
								 if( butNewGame.buttonState == 0 )
		                            {
		                                butNewGame.buttonState = 1;
		                                butNewGame.paint(g);
		                                butNewGame.buttonState = 0;
		                            }
								 break;
							case 2:
								 if( butOption.buttonState == 0)
		                            {
		                                butOption.buttonState = 1;
		                                butOption.paint(g);
		                                butOption.buttonState = 0;
		                            }
								 break;
							case 3:
								 if( butHelp.buttonState == 0)
		                            {
		                                butHelp.buttonState = 1;
		                                butHelp.paint(g);
		                                butHelp.buttonState = 0;
		                            }
								 break;
							case 4:
								 if( butAbout.buttonState == 0)
		                            {
		                                butAbout.buttonState = 1;
		                                butAbout.paint(g);
		                                butAbout.buttonState = 0;
		                            }
								 break;
								
						}
					 }
					 
					 else
					 {  switch(selectIndex)
						{
							case 0:
								 if( butNewGame.buttonState == 0 )
		                            {
		                                butNewGame.buttonState = 1;
		                                butNewGame.paint(g);
		                                butNewGame.buttonState = 0;
		                            }
								 break;
							case 1:
								 if( butOption.buttonState == 0 )
		                            {
		                                butOption.buttonState = 1;
		                                butOption.paint(g);
		                                butOption.buttonState = 0;
		                            }
								 break;
							case 2:
								 if( butHelp.buttonState == 0)
		                            {
		                                butHelp.buttonState = 1;
		                                butHelp.paint(g);
		                                butHelp.buttonState = 0;
		                            }
								 break;
							case 3:
								 if( butAbout.buttonState == 0)
		                            {
		                                butAbout.buttonState = 1;
		                                butAbout.paint(g);
		                                butAbout.buttonState = 0;
		                            }
								 break;
		
						}
					 }
				
				 break;
	}
}
		
	}
	
	/**
	 * Makes sure the buttons exist, places the shared home button, and clears the menu focus.
	 */
	public void reset(boolean passContin)
	{
		if(butNewGame == null)
		loadImages();
		mainView.buttonHome.setXY(572, 293);// home button position
		selectIndex = -1;
	}

	/**
	 * Code 0 resumes the game (after `timeAdjust`) and 1 starts a new game through `mainView`.
	 * `MODE_EXIT` does nothing here. Any other code becomes the new screen, with the help scroll
	 * reset to the top.
	 */
	public void resetMode(byte nextMode)
	{
		if(nextMode == 0)
		{
			mainView.canvas.timeAdjust();
			mainView.showGameView();
		}
		else if(nextMode == 1)	
		{
			mainView.resetGameMode(MainView.MODE_GAME);
		}
		else if(nextMode == MODE_EXIT)
		{
		}
		else
		{
			mode = nextMode;
			scroll = 0;
		}
		// Re-reads the settings on every transition, so the toggles always show the current values
		// when the options screen opens.
		onoffs=mainView.soundEnabled;
		onoffv=mainView.vibrateEnabled;
	}
	
		protected void keyRepeated(int keyCode)
	{
	}
	
	protected void keyReleased(int keyCode)
	{
	}

	/**
	 * Records the key for `input()` to act on later, except the right soft key, which acts at
	 * once. UP, DOWN, LEFT, RIGHT and FIRE game actions are turned into 2, 8, 4, 6 and 5, so both
	 * kinds of input follow one path.
	 */
	protected void keyPressed(int keyCode)
	{
		// The soft key codes are compared by absolute value, so both -6 and 6 count as the left
		// soft key.
		if(Math.abs(keyCode) == Math.abs(KEY_LEFT_SOFT)) 
		{
			KEY = KEY_LEFT_SOFT;
		}
		else if(Math.abs(keyCode) == Math.abs(KEY_RIGHT_SOFT))
		{
			
			// On the menu the right soft key quits the program; on the other screens it returns to
			// the menu.
			if(mode==MODE_OPTION||mode==MODE_HELP ||mode==MODE_ABOUT  )
			{
				resetMode( MODE_MENU );	
			}
			else if(mode==MODE_MENU) {
				mainView.midlet.exit();
				
			}
			
		}
		else if(keyCode == Canvas.KEY_NUM2)
		{
			KEY = Canvas.KEY_NUM2;
		}
		else if(keyCode == Canvas.KEY_NUM4)
		{
			KEY = Canvas.KEY_NUM4;
		}
		else if(keyCode == Canvas.KEY_NUM5)
		{
			KEY = Canvas.KEY_NUM5;
		}
		else if(keyCode == Canvas.KEY_NUM6)
		{
			KEY = Canvas.KEY_NUM6;
		}
		else if(keyCode == Canvas.KEY_NUM8)
		{
			KEY = Canvas.KEY_NUM8;
		}
		else if(keyCode == Canvas.KEY_STAR)
		{
			// the star key is ignored in the menu
		}
		else if (keyCode == Canvas.KEY_POUND)
        {
        	// The pound key is stored as the right soft code, which `input()` treats only as back,
        	// so it never quits from the menu.
        	KEY = KEY_RIGHT_SOFT;
        }
		else
		{
			switch(getGameAction(keyCode))
			{
				case Canvas.UP:
				{
					KEY = Canvas.KEY_NUM2;
				}
				break;
				case Canvas.DOWN:
				{
					KEY = Canvas.KEY_NUM8;
				}
				break;
				case Canvas.LEFT:
				{
					KEY = Canvas.KEY_NUM4;
				}
				break;
				case Canvas.RIGHT:
				{
					KEY = Canvas.KEY_NUM6;
				}
				break;
				case Canvas.FIRE:
				{
					KEY = Canvas.KEY_NUM5;
				}
				break;
				case Canvas.GAME_A:
				case Canvas.GAME_B:
				case Canvas.GAME_C:
				case Canvas.GAME_D:
				default:
				{
				}
			}
		}
	}
	
	/**
	 * Records which button a touch lands on. Options sets the focused row, the menu checks the
	 * buttons top to bottom and stops at the first hit, and help records the press y for dragging.
	 */
	protected void pointerPressed(int x, int y)
	{
		boolean result = false;
		switch(mode)
		{
		case MODE_OPTION:
			
			// A press on the home button skips the toggle checks. A hit on the vibrate toggle wins
			// over the sound toggle because it is checked second.
			if( !mainView.buttonHome.isPressed( x, y ) )
		        {
				
		        	if(onoffs)
		              result =  butSoundon.isPressed(x, y);
		        	else result = butSoundoff.isPressed(x, y);
		              if(result)
					{
			            optionIndex = 0;
					}
		             if(onoffv)
		              result =  butVibrateon.isPressed(x, y);
		             else result = butVibrateoff.isPressed(x, y);
			             if(result)
						{
	                         optionIndex = 1;
	                         break;
						}
				                 
					}
					
				break;
		case MODE_MENU:
		   {
					if(hasContinue)
					{
					 result = butContinue.isPressed(x, y);							
					}
                if( !result )
				{
				  result = butNewGame.isPressed(x, y );
				  
				  if( !result )
				  {
					  result = butOption.isPressed(x, y);
					  
					  if(!result)
					  {
					     result = butHelp.isPressed(x, y);
					  
					     if(!result)
					     {
					        result = butAbout.isPressed(x, y);
					        
					        if(!result)
					        {
					        	result = butExit.isPressed(x, y);					        	
					        }			       
					     }
				      }
				  }
				}
               }
                break;
            // About has no break, so it runs the help case as well and also records `dragedY`.
            case MODE_ABOUT:
			mainView.buttonHome.isPressed( x, y );
            case MODE_HELP:
		    mainView.buttonHome.isPressed( x, y );
			dragedY=y;	
		
				break;
		}
	}
	
/**
 * Acts on the button under a released touch. The home button takes priority on every screen except
 * the menu.
 */
protected void pointerReleased( int x, int y )
{
	// the home button returns to the main menu from every other screen
	if(mainView.buttonHome.isReleased( x, y ) && (mode != MODE_MENU ))
    {
        resetMode( MODE_MENU );
        selectIndex = -1;
        return;
     }
	// The options and menu screens change settings or screens only when `isReleased` reports the
	// touch on that button.
	switch(mode)
		{
	case MODE_OPTION:
		{
		boolean result =  false;
		if(onoffs)
		{
	     result=butSoundon.isReleased(x, y );
		
		     if(result)
		     {
			  mainView.soundEnabled=!mainView.soundEnabled;
			  onoffs=mainView.soundEnabled;
				
			
		     }
		}
		else {
			 result=butSoundoff.isReleased(x, y );
		
		     if(result)
		     {
			  mainView.soundEnabled=!mainView.soundEnabled;
			  onoffs=mainView.soundEnabled;
		     }
		}
           
			if(onoffv)
			{
		     result=butVibrateon.isReleased(x, y );
		
		     if(result)
		     {
			  mainView.vibrateEnabled=!mainView.vibrateEnabled;
			  onoffv=mainView.vibrateEnabled;
		     }
			}
			else
			{
				 result=butVibrateoff.isReleased(x, y );
				
			     if(result)
			     {
				  mainView.vibrateEnabled=!mainView.vibrateEnabled;
				  onoffv=mainView.vibrateEnabled;
			     }
			}
          
		// Touch use clears the keyboard focus row, so no highlight stays on afterwards.
		optionIndex = -1;
		}break;
	case MODE_MENU:
		{
		boolean result =  false;
		    // Exit is checked first and quits at once; the remaining buttons are tried top to
		    // bottom until one reports a release.
		    result = butExit.isReleased(x, y);
		    if(result)
			{  mainView.midlet.exit();
			}				    
		   else 
		   {  
			   if(hasContinue)
					{
					 result = butContinue.isReleased(x, y);
					  
					 if(result)
					 {
                         // Touch passes the `resetMode` codes directly (0 continue, 1 new game, 2
                         // options, 3 help, 4 about) whether or not the continue entry is shown.
                         selectIndex = 0;
			              resetMode( selectIndex  );
					 }
					}
		      if(!result)
			   {
				result = butNewGame.isReleased(x, y);
				 
				if(result)
				{
					selectIndex = 1;
					resetMode( selectIndex );
				}
				else 
				{
				  result = butOption.isReleased(x, y);
				  if(result)
					{  
						 selectIndex = 2;
						 resetMode( selectIndex );
					}
				
				  if(!result)
					   {
					  	  result = butHelp.isReleased(x, y);
				  
					  if(result)
				      {
						      selectIndex = 3;
							resetMode( selectIndex );
				      }
				
				  	    else 
					    {
						 result = butAbout.isReleased(x, y);
						 if(result)
			             {
					             selectIndex = 4;
							     resetMode( selectIndex );
			             }
					    }		
					
					   }					  				
				}			
			}
		   }
		selectIndex = -1;
		optionIndex = -1;
		}
		break;
	     }	
	}

/**
 * Scrolls help one step per drag event, comparing against the press point rather than the previous
 * event. For example, after a press at y 200, every event below 200 scrolls back toward the top
 * until scroll reaches 0.
 */
protected void pointerDragged(int x, int y)
{
	if(mode==MODE_HELP)
	{
		if(y>dragedY)
			if(scroll >0)
				scroll--;
		if(y<dragedY)
			if(scroll <10)
				scroll++;
	}
}

	/**
	 * Tests whether point (ax, ay) lies strictly inside the rectangle at x, y of size w by h.
	 * Edges do not count: with x 10 and w 20, only ax 11 to 29 pass.
	 */
	public boolean hasPoint( int ax, int ay, int x, int y, int w, int h )
	{
		return( (x < ax) && (x + w > ax) && (y < ay) && (y + h > ay) );
	}
}
