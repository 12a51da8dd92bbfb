/*
 * Runs every screen of the game on one canvas. A thread started by the constructor loops forever:
 * it calls logics with the polled key states, paints through drawBack, drawOther and drawSoftkey
 * (or through the Menu object's drawing while status is MainMenu), then flushes. The int field
 * status selects the screen, and the key callbacks move between screens by rewriting status
 * together with storyindex, modeindex, modetwoindex and modelevelindex. On the parts path, text
 * pages lead to a 3×3 grid of nine priced parts; during play a part is marked earned once
 * Coins.score reaches its price, and earning all nine starts an ending animation. Drawing goes
 * through static helpers that add screenOffX/screenOffY, so a width×height area is laid out in
 * logical coordinates and centred on the display.
 */
package Main;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import net.rim.device.api.system.Application;
import net.rim.device.api.system.KeyListener;
import net.rim.device.api.ui.Keypad;

/**
 * Also registered as an application KeyListener in the constructor, so keyDown receives device
 * keys as well as the canvas callbacks; keyDown feeds two of them back into keyPressed as SOFT_L
 * and SOFT_R.
 */
public class MainCanvas extends GameCanvas implements Runnable, KeyListener {
	/**
	 * Texts for story pages 0, 1 and 2. Whenever a page is entered, its text is wrapped into s by
	 * Func.getSubsection at four fifths of the width and drawn under the matching third of
	 * storyimg.
	 */
	String s1 = "Tout le monde sur la planète Ruonda a entendu l'histoire de Robot maker. Il était temps des premiers colons, qui sont venus à se regrouper en 2 lignées – le Basutu, qui est venu pour contrôler les ressources de la planète, et le Shati, qui est venu pour travailler pour le Basutu, en jouant des rôles décidés et attribués par le Basutu. C'était un triste état de chose qui a persisté pendant des générations, jusqu'au temps de Shati solitaire qui a construit son robot secrètement, conduit le Shati à faire une révolution qui a mis fin à la tyrannie de Basutu dans la dernière heure, qui a été magnanime à convaincre le Shati à abandonner la Basutu afin que le peuple de Ruonda a finalement été uni dans l’harmonie et la paix. Maintenant, revivez le rôle de Robot Maker pour construire votre robot pour sauver le Shati et votre bien-aimée planète de Ruonda. ";

	String s2 = "Vous êtes un Shati qui s’interroge votre rôle dans la société et la vie. Vous n'êtes pas autorisé à le faire, et semblent vous êtes le seul à le faire, mais cela ne vous a pas arrêté. Vous avez maintenant une idée. Construire un puissant robot mécanique avec vos compétences et connaissances nécessaires pour aider à libérer vous et votre collègue Shati des entraves imposées par le Basutu et donner à votre peuple une autre chance. Vous savez que c'est la bonne chose à faire et vous allez le faire.";

	String s3 = "Vous avez configuré votre laboratoire secret. Maintenant, vous avez besoin d'accumuler des ressources pour acheter les composants qui vous aideront à construire votre robot, amener à la vie et réaliser vos rêves de libération de votre peuple. Amasser les monnaies ensemble, cinq 1 $ font 5 $, deux $ 5 font 10 $, cinq 10 $ font 50 $, deux 50 $ font 100 $, cinq 100 $ font 500 $. Récupérer des monnaies de $500, et vous devriez être sur votre chemin à l'obtention de votre construction de robot.";

	/**
	 * Descriptions for the nine grid slots, indexed by organkuang (0..8, row-major); the selected
	 * entry is wrapped into s when storyindex becomes 4.
	 */
	String[] organStrs = {
			"- Ceci est le composant de la jambe gauche. Obtenez ce composant pour construire votre robot.",
			"- C'est le composant de la tête. Accumulez vos ressources pour acheter ce composant.",
			"- Ceci est le composant de la jambe droite. Accumulez vos ressources pour l’acheter pour construire votre robot.",
			"- Ceci est le composant de la poitrine gauche. Obtenez-le pour construire votre robot.",
			"- Ceci est le composant énergétique. Obtenez ce composant pour alimenter votre robot.",
			"- Ceci est le composant de la poitrine droite. Accumulez vos ressources pour acheter ce composant.",
			"- Ceci est le composant de la jambe gauche. Accumulez vos ressources pour l’acheter pour construire votre robot.",
			"- Ceci est tous les composants importants du squelette. Accumulez vos ressources pour l’acheter pour construire votre robot.",
			"- Ceci est le composant de la jambe droite. Obtenez-le pour construire votre robot." };

	String ps = "\ufffd\ufffd\ufffd\ufffd\ufffd\u047e\ufffd\ufffd\ufffd\ufffd\ufffd\u02e3\ufffd\ufffd\ufffd\ufffd\ufffd\u05bf\ufffd";

	/**
	 * Shown on the Tishi screen when the first Mode2 item is chosen while the flags read by
	 * Menu.readOrgans already contain at least one earned part.
	 */
	String strtishi = "Il existe des données d'histoire existantes. Continuez et écrasez?";
	/**
	 * Wrapped into gameOKs on the Loading screen; the ending animation scrolls it upward by
	 * OKstringYOff.
	 */
	String strOK = "Et alors, l'œuvre du Robot Maker était complète et la révolution a commencé. Vive Ruonda!";

	/**
	 * The constructor wraps both strings at two thirds of the width into levels and temps. strtemp
	 * is the opening part of strlevel, so the marquee in drawOther pauses when its offset equals
	 * the pixel height of temps.
	 */
	String strlevel = "composant gagné.\nRetour à l’atelier pour étudier.";
	String strtemp = "composant gagné.\n";
	Vector temps = new Vector();

	/**
	 * Images created by loadRes through Func.crtImg. bao1..bao5 stay null until the Loading screen
	 * creates them.
	 */
	Image back;
	Image gameback;
	Image softR;
	Image softL;
	Image menuStr;
	Image modeStr;
	Image select;
	Image numberimg;
	Image numberimg2;
	Image storyimg;
	Image loading;
	Image clearance;
	Image gameStr;
	Image bao1;
	Image bao2;
	Image bao3;
	Image bao4;
	Image bao5;

	/**
	 * Loaded by loadRes like the instance images, except input, which is created on the Loading
	 * screen.
	 */
	static Image promptimg;
	static Image collect;
	static Image organ;
	static Image organbox;
	static Image qian;
	static Image level;
	static Image input;

	/**
	 * Five-row high-score table kept in descending order by insertHighScore. A score of 0 marks an
	 * unused row; the table is read with Menu.readover and written with Menu.saveover around each
	 * insertion.
	 */
	static String[] Names = { "Eric", "Sam", "Jim", " ", " " };
	static int[] Scores = { 20000, 18000, 16000, 0, 0 }; // 分数记录
	/**
	 * Row of the most recently inserted score; the initial 99 lies outside rows 0..4.
	 */
	static int Highlight = 99; // 高亮背景变量

	/**
	 * Set by logics when a game ends with Coins.score at least Scores[4]. While it is true, keys
	 * go to name entry and drawOther shows the input box instead of the clearance image.
	 */
	boolean boolscore = false;

	/**
	 * Logical screen size. All layout happens inside width×height, which the constructor centres
	 * on the real canvas through screenOffX/screenOffY.
	 */
	final int width = Set.width;
	final int height = Set.height;

	/**
	 * When true, drawSoftkey swaps its two x positions, so the softL image goes to the right edge
	 * and softR to the left.
	 */
	static boolean RConfirm = Set.RConfirm;

	/**
	 * Compared with keyCode in the switch statements. keyDown also produces SOFT_L and SOFT_R from
	 * device keys, and SOFT_C has the same value as KEY_FIRE, so either name matches that key.
	 */
	static final int KEY_UP = 1;
	static final int KEY_DOWN = 6;
	static final int KEY_LEFT = 2;
	static final int KEY_RIGHT = 5;
	static final int KEY_FIRE = -8;

	static final int SOFT_L = 113;
	static final int SOFT_R = 112;
	static final int SOFT_C = -8;
	static final int SOFT_BACK = -11;
	static Font f = Set.f;

	/**
	 * Wrapped lines of the text now on screen: story pages 0..2 and 4, Prompt and Tishi. Those
	 * screens draw from it on every frame, so each transition that changes the text reassigns it.
	 * gameOKs holds the ending text and levels the in-game marquee.
	 */
	Vector s = new Vector();
	Vector gameOKs = new Vector();
	Vector levels = new Vector();

	/**
	 * Vertical scroll of s in pixels, clamped between 0 and the text height minus the visible
	 * height. It is reset to 0 on every page change so a new page starts at its first line.
	 */
	int stringYOff = 0;
	int OKstringYOff = 0;
	boolean boolstringyoff = false;

	// 程序状态
	int status; // 游戏总状态

	/**
	 * Values of status. For MainMenu, keys and drawing are handed to menu; every other value is
	 * handled by the switches in this class.
	 */
	final int MainMenu = 0;
	final int Newgame = 1;
	final int StageMode = 10;
	final int Mode = 11;
	final int Mode2 = 12;
	final int Story = 13;
	final int Prompt = 15;
	final int Loading = 14;
	final int BackLoading = 18;
	final int Tishi = 16;
	final int Levelindex = 17;
	/**
	 * Height in pixels of the text area under the top image. loadRes sets it once, from height
	 * minus the softL height minus half the promptimg height.
	 */
	int gushiheight = 0;
	/**
	 * modeindex 0 is the parts path with the grid and modeindex 1 goes from a difficulty choice
	 * straight into play. modetwoindex selects one of the two Mode2 items and modelevelindex one
	 * of three difficulties.
	 */
	int modeindex = 0;
	int modetwoindex = 0;
	int modelevelindex = 0;
	static int init = 0;
	/**
	 * Step within the Story screen: 0..2 are text pages, 3 is the parts grid, 4 is the chosen
	 * part's description, and 5 means play has started (status is then Newgame).
	 */
	int storyindex = 0;
	/**
	 * One flag per grid slot: 1 while the part is still to be earned, 0 once earned. The grid
	 * draws row organindex[i] of the organ image, and logics sets gameOK when all nine flags are
	 * 0.
	 */
	int[] organindex = new int[9];
	/**
	 * Selected grid slot, 0..8 in row-major order: 0..2 form the top row and 6..8 the bottom row.
	 */
	int organkuang = 0;
	/**
	 * Top-left corner of the highlight box on the grid, recomputed by logics every frame. On the
	 * Prompt screen organX holds a column index of the organ image instead.
	 */
	int organX = 0;
	int organY = 0;
	/**
	 * Price of the selected slot, set by logics while the grid is shown. In modeindex 0 the slot
	 * is earned once Coins.score reaches this value.
	 */
	int money = 0;
	/**
	 * boolmenu means the pause menu is open during play. boolmusic and boolhelp mark its volume
	 * and help sub-screens, whose drawing is borrowed from menu.
	 */
	boolean boolmenu = false;
	boolean boolmusic = false;
	boolean boolhelp = false;
	boolean boolnewtishi = false;
	/**
	 * Set by logics once all nine parts are earned. It starts the ending animation and changes
	 * which soft keys are drawn.
	 */
	boolean gameOK = false;
	int tempkey = 0;
	/**
	 * Selected pause-menu row: 0..2 when modeindex is 0, 0..3 when it is 1.
	 */
	int gamemenuindex = 0;
	Menu menu;
	Coins coin;

	/**
	 * Progress of the Loading and BackLoading bars in pixels. It grows by 10 per frame, and
	 * reaching width ends the screen.
	 */
	int loadingindex = 0;
	/**
	 * Every toggle sets pausedTime to now − pausedTime, so its meaning alternates. While running
	 * it holds the total paused time; while paused it holds the pause start minus that total.
	 * Example: pause at 5000 gives 5000, resume at 8000 gives 3000, pause at 10000 gives 7000,
	 * resume at 12000 gives 5000, the total time paused. The toggles must stay paired for logics'
	 * elapsed time to stay right.
	 */
	static long pausedTime = 0;
	/**
	 * Frame counter of the ending animation. The closing blinds and each picture frame are chosen
	 * by comparing it with Set.height/10 plus fixed steps.
	 */
	int baiye = 0;
	int temp = 0;
	/**
	 * levelPause counts the 20 frames of each marquee stop and levelRounds counts finished marquee
	 * passes; the marquee halts after two passes.
	 */
	int levelPause = 0;
	int levelRounds = 0;
	boolean boolstory = true;

	/**
	 * Digit scratch shared by the score and price renderers. tmp holds one digit per position,
	 * tmpnum the remainder still to be split, and tmpbeishu the running power of ten.
	 */
	int tmp[] = new int[9];
	int tmpnum = 0;
	int tmpbeishu = 1;
	int tmplevel = 0;
	boolean levelup = false;
	boolean leveldown = false;
	int levelYOff = 0;
	/**
	 * Set to 1 by hideNotify, so showNotify acts only after the canvas has been hidden once.
	 */
	int game = 0;

	/**
	 * Offsets that centre the logical area on the canvas; every static drawing helper below adds
	 * them.
	 */
	static int screenOffX = 0;
	static int screenOffY = 0;

	/**
	 * suppressKeyEvents is passed straight to GameCanvas; the canvas is switched to full screen
	 * before anything is measured.
	 */
	protected MainCanvas(boolean suppressKeyEvents) {
		super(suppressKeyEvents);
		setFullScreenMode(true);
		// Registration with the application is what makes keyDown receive device keys in addition
		// to keyPressed.
		Application.getApplication().addKeyListener(this);
		menu = new Menu(this);
		// Has to run before the text wrapping below and before the thread starts, because
		// gushiheight and every image come from it.
		loadRes();
		// 菜单
		status = MainMenu;
		// Begins on menu's Logo1 screen. Because status is MainMenu, menu handles keys and drawing
		// from the first frame.
		menu.status = menu.Logo1;
		// All nine parts start unearned.
		for (int i = 0; i < organindex.length; i++) {
			organindex[i] = 1;
		}
		levels = Func.getSubsection(strlevel, f, width / 3 * 2, " ");
		temps = Func.getSubsection(strtemp, f, width / 3 * 2, " ");

		// Centres the logical area. For example, a 360-pixel-wide canvas with width 320 gives
		// screenOffX (360 − 320)/2 = 20.
		screenOffX = (getWidth() - width) / 2;
		screenOffY = (getHeight() - height) / 2;
		// The loop thread starts last, once every field it reads has been set.
		Thread t = new Thread(this);
		t.start();
	}

	/**
	 * Inserts Coins.score, under the name typed into InputClass, and returns to menu's HighScores
	 * screen. If the bottom row is empty (0), the score always enters; otherwise only when it is
	 * at least Scores[4], and the old bottom row drops off. Walking up from the bottom, each row
	 * shifts down one place until the row above holds a larger non-zero score or the top is
	 * reached.
	 */
	public void insertHighScore() {
		Menu.readover();
		if (Scores[4] == 0) {
			for (int i = Scores.length - 1; i >= 0; i--) {
				// Example with {20000, 18000, 16000, 0, 0} and score 17000: i=4 copies the empty
				// row, i=3 moves 16000 down, and i=2 stops because 18000 > 17000. The table
				// becomes {20000, 18000, 17000, 16000, 0} with Highlight 2. An equal score is
				// placed above the existing one.
				if (i == 0 || Scores[i - 1] > Coins.score && Scores[i - 1] != 0) {
					Scores[i] = Coins.score;
					Names[i] = InputClass.getString();
					Highlight = i;
					break;
				}
				Scores[i] = Scores[i - 1];
				Names[i] = Names[i - 1];
			}
			Menu.saveover();
		} else {
			if (Coins.score >= Scores[4]) {
				for (int i = Scores.length - 1; i >= 0; i--) {
					if (i == 0 || Scores[i - 1] > Coins.score && Scores[i - 1] != 0) {
						Scores[i] = Coins.score;
						Names[i] = InputClass.getString();
						Highlight = i;
						break;
					}
					Scores[i] = Scores[i - 1];
					Names[i] = Names[i - 1];
				}
				Menu.saveover();
			}
		}
		// Clears the pause, score-entry and game-over flags, the story position and the typed
		// name, so the next game does not start in name entry.
		boolmenu = false;
		boolscore = false;
		coin.gameOver = false;
		menu.mp.stop();
		storyindex = 0;
		stringYOff = 0;
		menu.status = menu.HighScores;
		status = MainMenu;
		InputClass.strTemp = "";
	}

	protected void keyReleased(int keyCode) {
		switch (status) {

		}
	}

	/**
	 * A held left or right key keeps the player moving during play; repeats are ignored on every
	 * other screen.
	 */
	protected void keyRepeated(int keyCode) {
		switch (status) {
		case Newgame:
			if (!boolmenu && !coin.gameOver) {
				switch (keyCode) {
				case KEY_LEFT:
				case Canvas.KEY_NUM4:
					coin.moveL();
					break;
				case KEY_RIGHT:
				case Canvas.KEY_NUM6:
					coin.moveR();
					break;
				}
				tempkey = 0;
			}
			break;
		}
	}

	/**
	 * Dispatches each key by status. During play the same case also handles name entry after a
	 * game and, through gameKey, the pause menu.
	 */
	protected void keyPressed(int keyCode) {
		switch (status) {
		case MainMenu:
			menu.menuKey(keyCode);
			break;
		case Newgame:
		case StageMode:
		case 9999:
			// True only when the game is over and boolscore is set, which is name entry. A game
			// over without a qualifying score falls to the else branch, where movement is blocked
			// by the gameOver checks and SOFT_R restarts.
			if (coin.gameOver && (!coin.gameOver || boolscore)) {
				if (coin.gameOver && boolscore) {
					switch (keyCode) {
					case Canvas.KEY_NUM0:
					case Canvas.KEY_NUM1:
					case Canvas.KEY_NUM2:
					case Canvas.KEY_NUM3:
					case Canvas.KEY_NUM4:
					case Canvas.KEY_NUM5:
					case Canvas.KEY_NUM6:
					case Canvas.KEY_NUM7:
					case Canvas.KEY_NUM8:
					case Canvas.KEY_NUM9:
						InputClass.pressKey(keyCode);
						break;
					case SOFT_L:
						// Only a non-empty name is stored and ends name entry. Menu.saveOrgans
						// runs whether or not a name was stored.
						if (InputClass.strTemp.length() != 0) {
							insertHighScore();
						}
						Menu.saveOrgans();
						break;
					case SOFT_R:
						InputClass.erase();
						break;
					}
				}
			} else {
				if (boolmenu) {
					gameKey(keyCode);
				} else if (!boolmenu) {
					tempkey = 0;
					switch (keyCode) {
					case KEY_LEFT:
					case Canvas.KEY_NUM4:
						if (!coin.gameOver) {
							coin.moveL();

						}
						break;
					case KEY_RIGHT:
					case Canvas.KEY_NUM6:
						if (!coin.gameOver) {
							coin.moveR();

						}
						break;
					case KEY_DOWN:
					case Canvas.KEY_NUM8:
						if (!coin.gameOver) {
							coin.inhale();

						}
						break;
					case KEY_UP:
					case Canvas.KEY_NUM2:
						// Firing needs coin.dspFrame == -1, the same value the earning check in
						// logics waits for.
						if (!coin.gameOver && coin.dspFrame == -1) {
							coin.fire();

						}
						break;
					case SOFT_L:
						// Opens the pause menu: menu.mp is stopped and the pausedTime toggle
						// records the pause start. On the difficulty path (modeindex 1) this is
						// refused once gameOK is set.
						if (modeindex == 0) {
							menu.mp.stop();
							boolmenu = true;
							pausedTime = System.currentTimeMillis() - pausedTime;
						}
						if (modeindex == 1 && !gameOK) {
							menu.mp.stop();
							boolmenu = true;
							pausedTime = System.currentTimeMillis() - pausedTime;
						}
						break;
					case SOFT_R:
						// After a game over, a fresh Coins(10, 14) is created and initialised in
						// place, keeping status and organindex. After gameOK, the same key returns
						// to the main menu.
						if (coin.gameOver) {
							coin = new Coins(10, 14);
							coin.init();

						}
						if (gameOK) {
							boolmenu = false;
							menu.mp.stop();
							storyindex = 0;
							stringYOff = 0;
							menu.status = menu.MainMenu;
							status = MainMenu;
						}
						break;
					}
				}
			}
			break;
		// Two-item chooser wrapping between 0 and 1: item 0 leads to Mode2, item 1 to Levelindex,
		// and back returns to the main menu.
		case Mode:
			switch (keyCode) {
			case KEY_UP:
			case Canvas.KEY_NUM2:
				modeindex--;
				if (modeindex < 0) {
					modeindex = 1;
				}
				break;
			case KEY_DOWN:
			case Canvas.KEY_NUM8:
				modeindex++;
				if (modeindex > 1) {
					modeindex = 0;
				}
				break;
			case SOFT_C:
			case Canvas.KEY_NUM5:
			case SOFT_L:
				if (modeindex == 0) {
				  status =Mode2 ;
				}
				if (modeindex == 1) {
				status = Levelindex;
				}
				break;
			case SOFT_R:
				
				menu.status = menu.MainMenu;
				status = MainMenu;
				break;
			}
			break;
		// Item 0 starts the story over and item 1 continues. Both first load the saved flags with
		// Menu.readOrgans and look for an earned part, which is a 0.
		case Mode2:
			switch (keyCode) {
			case KEY_UP:
			case Canvas.KEY_NUM2:
				modetwoindex--;
				if (modetwoindex < 0) {
					modetwoindex = 1;
				}
				break;
			case KEY_DOWN:
			case Canvas.KEY_NUM8:
				modetwoindex++;
				if (modetwoindex > 1) {
					modetwoindex = 0;
				}
				break;
			case SOFT_C:
			case Canvas.KEY_NUM5:
			case SOFT_L:
				if (modetwoindex == 0) {
					Menu.readOrgans();
					boolnewtishi = false;
					for (int i = 0; i < organindex.length; i++) {
						if (organindex[i] == 0) {
							boolnewtishi = true;
							break;
						}
					}
					// Starting over with saved progress asks for confirmation on Tishi; with no
					// saved progress it goes straight to story page 0.
					if (boolnewtishi) {
						for (int i = 0; i < 2; i++) {
							s = Func.getSubsection(strtishi, f, Set.textW, " ");
						}
						stringYOff = 0;
						status = Tishi;
					} else if (!boolnewtishi) {
						for (int i = 0; i < 2; i++) {
							s = Func.getSubsection(s1, f, width / 5 * 4, " ");
						}
						stringYOff = 0;
						status = Story;
					}
				}
				if (modetwoindex == 1) {
					Menu.readOrgans();
					boolnewtishi = false;
					for (int i = 0; i < organindex.length; i++) {
						if (organindex[i] == 0) {
							boolnewtishi = true;
							break;
						}
					}
					// Continuing with saved progress skips the story: Loading, with modetwoindex
					// 1, reloads the flags and lands on the grid. Without saved progress it plays
					// the story from page 0.
					if (boolnewtishi) {
						status = Loading;
					} else {
						for (int i = 0; i < 2; i++) {
							s = Func.getSubsection(s1, f, width / 5 * 4, " ");
						}
						stringYOff = 0;
						status = Story;
					}
				}

				break;
			case SOFT_R:
				status = Mode;
				break;
			}
			break;
		// Arrow keys move the grid selection only on page 3; the text pages are scrolled by
		// polling in logics instead.
		case Story:
			switch (keyCode) {
			case KEY_LEFT:
			case Canvas.KEY_NUM4:
				// Left and right step through all nine slots with wrap-around: slot 0 moving left
				// becomes 8, and slot 8 moving right becomes 0.
				if (storyindex == 3) {
					organkuang--;
					if (organkuang < 0) {
						organkuang = 8;
					}
				}
				break;
			case KEY_RIGHT:
			case Canvas.KEY_NUM6:
				if (storyindex == 3) {
					organkuang++;
					if (organkuang > 8) {
						organkuang = 0;
					}
				}
				break;
			case KEY_UP:
			case Canvas.KEY_NUM2:
				if (storyindex == 3) {
					// Up and down move one grid row by subtracting or adding 3 modulo 9, so
					// columns wrap vertically. Slot 1 up gives −2 + 9 = 7; slot 7 down gives 10 −
					// 9 = 1.
					organkuang -= 3;
					if (organkuang < 0) {
						organkuang += 9;
					}
				}
				break;
			case KEY_DOWN:
			case Canvas.KEY_NUM8:
				if (storyindex == 3) {
					organkuang += 3;
					if (organkuang > 8) {
						organkuang -= 9;
					}
				}
				break;
			case SOFT_C:
			case Canvas.KEY_NUM5:
			case SOFT_L:
				// Advances one step. On the grid (3), only an unearned slot moves on to the
				// description; an earned slot leaves storyindex at 3. After this single increment,
				// the checks below compare against ascending values, so exactly one matches per
				// press.
				if (organindex[organkuang] == 1) {
					storyindex++;
				} else {
					if (storyindex < 3) {
						storyindex++;
					}
				}

				stringYOff = 0;
				if (storyindex == 1) {
					for (int i = 0; i < 2; i++) {
						s = Func.getSubsection(s2, f, width / 5 * 4, " ");
					}
				}
				// Entering page 2 resets every part to unearned and clears gameOK and the ending
				// counter, so reading the story from the start discards earlier progress.
				if (storyindex == 2) {
					for (int i = 0; i < 2; i++) {
						s = Func.getSubsection(s3, f, width / 5 * 4, " ");
					}

					for (int i = 0; i < organindex.length; i++) {
						organindex[i] = 1;
						System.out.println(organindex[i]);
					}
					gameOK = false;
					baiye = 0;
				}
				// Arriving from page 2, the selected slot is unearned after that reset, so the
				// press goes through Loading. When the press left storyindex at 3 and gameOK is
				// set, all flags are forced to earned and nothing further happens.
				if (storyindex == 3) {
					if (gameOK) {
						for (int i = 0; i < organindex.length; i++) {
							organindex[i] = 0;

						}
					}
					if (organindex[organkuang] == 1) {
						status = Loading;
					}
				}
				// The description page stops menu.mp and shows organStrs for the selected slot.
				if (storyindex == 4) {
					menu.mp.stop();
					s = Func.getSubsection(organStrs[organkuang], f, width / 5 * 4,
							" ");
				}
				// The press on the description starts play with the current coin. It clears the
				// digit scratch and restarts pausedTime at 0 for the new round's timing.
				if (storyindex == 5) {
					coin.init();
					status = Newgame;
					for (int i = 0; i < 9; i++) {
						tmp[i] = 0;
					}
					menu.loadmusic(2);
					menu.playmusic();
					pausedTime=0;
				}
				break;
			// Back goes one step. Pages 1 and 2 return one page, page 0 and the grid leave for the
			// main menu, and the description returns to the grid. These checks only ever lower
			// storyindex and run in ascending order, so a value set by one check never satisfies a
			// later one.
			case SOFT_R:
				if (storyindex == 0) {
					boolmenu = false;
					menu.status = menu.MainMenu;
					status = MainMenu;
					storyindex = 0;
					stringYOff = 0;
				}
				if (storyindex == 1) {
					storyindex = 0;
					stringYOff = 0;
					for (int i = 0; i < 2; i++) {
						s = Func.getSubsection(s1, f, width / 5 * 4, " ");
					}
				}
				if (storyindex == 2) {
					storyindex = 1;
					stringYOff = 0;
					for (int i = 0; i < 2; i++) {
						s = Func.getSubsection(s2, f, width / 5 * 4, " ");
					}
				}
				if (storyindex == 3) {
					boolmenu = false;
					menu.mp.stop();
					storyindex = 0;
					stringYOff = 0;
					menu.status = menu.MainMenu;
					status = MainMenu;
				}
				if (storyindex == 4) {
					storyindex = 3;
					stringYOff = 0;
					menu.loadmusic(1);
					menu.playmusic();
				}
				break;
			}
			break;
		case Prompt:
			switch (keyCode) {
			case KEY_UP:
			case Canvas.KEY_NUM2:
				stringYOff -= f.getHeight();
				if (stringYOff < 0) {
					stringYOff = 0;
				}
				break;
			case KEY_DOWN:
			case Canvas.KEY_NUM8:
				stringYOff += f.getHeight();
				// The scroll window is two lines tall. With 6 lines of 16 px the offset stops at
				// 6·16 − 32 = 64; text of two lines or fewer stays at 0.
				if (stringYOff > s.size() * f.getHeight() - f.getHeight() * 2) {
					if (s.size() * f.getHeight() > f.getHeight() * 2) {
						stringYOff = s.size() * f.getHeight() - f.getHeight()
								* 2;
					} else {
						stringYOff = 0;
					}
				}
				break;
			case SOFT_C:
			case Canvas.KEY_NUM5:
			case SOFT_L:
				// Confirming subtracts the selected price from Coins.score, with no lower bound
				// here, and returns to the grid with a reinitialised coin.
				Coins.score -= money;
				status = Story;
				storyindex = 3;
				menu.loadmusic(1);
				menu.playmusic();
				coin.init();
				break;
			}
			break;
		// Confirming the overwrite starts the story at page 0, where reaching page 2 resets the
		// flags; back returns to Mode2.
		case Tishi:
			switch (keyCode) {
			case SOFT_C:
			case Canvas.KEY_NUM5:
			case SOFT_L:
				for (int i = 0; i < 2; i++) {
					s = Func.getSubsection(s1, f, width / 5 * 4, " ");
				}
				stringYOff = 0;
				status = Story;
				break;
			case SOFT_R:
				status = Mode2;
				break;
			}
			break;
		// All three difficulties lead to Loading, which reads modelevelindex to set coin.lastMil.
		case Levelindex:
			switch (keyCode) {
			case KEY_UP:
			case Canvas.KEY_NUM2:
				modelevelindex--;
				if (modelevelindex < 0) {
					modelevelindex = 2;
				}
				break;
			case KEY_DOWN:
			case Canvas.KEY_NUM8:
				modelevelindex++;
				if (modelevelindex > 2) {
					modelevelindex = 0;
				}
				break;
			case SOFT_C:
			case Canvas.KEY_NUM5:
			case SOFT_L:
				if (modelevelindex == 0) 
				{
				status  =Loading;
				}
				if (modelevelindex == 1) 
				{
				status= Loading ;
				}
				if (modelevelindex==2)
				{
					status = Loading;
				}
				break;
			case SOFT_R:
				status  =Mode;
				break;
			}
			break;
		}
	}

	/**
	 * Pause-menu keys. With modeindex 0 the rows are 0 Music, 1 help and 2 back to the grid; with
	 * modeindex 1 they are 0 Music, 1 help, 2 difficulty choice and 3 main menu. Up and down are
	 * ignored while either sub-screen is open.
	 */
	private void gameKey(int keyCode) {
		switch (keyCode) {

		case Canvas.KEY_NUM8:
		case KEY_DOWN:
			if (!boolmusic && !boolhelp) {
				if (modeindex == 0) {
					gamemenuindex++;
					if (gamemenuindex > 2) {
						gamemenuindex = 0;
					}
				} else if (modeindex == 1) {
					gamemenuindex++;
					if (gamemenuindex > 3) {
						gamemenuindex = 0;
					}
				}
			}
			break;
		case Canvas.KEY_NUM2:
		case KEY_UP:
			if (!boolmusic && !boolhelp) {
				if (modeindex == 0) {
					gamemenuindex--;
					if (gamemenuindex < 0) {
						gamemenuindex = 2;
					}
				} else if (modeindex == 1) {
					gamemenuindex--;
					if (gamemenuindex < 0) {
						gamemenuindex = 3;
					}
				}
			}
			break;
		case Canvas.KEY_NUM4:
		case KEY_LEFT:
			// Left and right change menu.Vol only on the Music sub-screen, clamped to
			// 0..menu.maxVol.
			if (boolmusic && !boolhelp) {
				menu.Vol--;
				if (menu.Vol < 0) {
					menu.Vol = 0;
				}
			}
			break;
		case Canvas.KEY_NUM6:
		case KEY_RIGHT:
			if (boolmusic && !boolhelp) {
				menu.Vol++;
				if (menu.Vol > menu.maxVol) {
					menu.Vol = menu.maxVol;
				}
			}
			break;
		case SOFT_C:
		case Canvas.KEY_NUM5:
		case SOFT_L:
			// On the Music sub-screen confirm only closes it; otherwise confirm acts on the
			// selected row.
			if (boolmusic && !boolhelp) {
				boolmusic = false;
				break;
			} else if (!boolmusic && !boolhelp) {

				if (gamemenuindex == 0) {
					menu.status = menu.Music;
					boolmusic = true;
					boolhelp = false;
				}
				if (gamemenuindex == 1) {
					// The help text is wrapped into menu.lines each time help opens.
					menu.lines = Func.getSubsection(menu.helpStr, Menu.font,
							menu.textW, " ");
					menu.status = menu.Help;
					boolmusic = false;
					boolhelp = true;
				}
				if (gamemenuindex == 2) {
					// Back to the grid: if Coins.score covers the price it is charged (clamped at
					// 0), then BackLoading saves the flags and returns to page 3.
					if (modeindex == 0) {
						init=1;
						storyindex = 3;
						stringYOff = 0;
						if (Coins.score >= money) {
							Coins.score -= money;
							if (Coins.score < 0) {
								Coins.score = 0;
							}

						}

						boolmenu = false;
						status = BackLoading;
						tmpnum = 0;
						for (int i = 0; i < 9; i++) {
							tmp[i] = 0;
						}
					}
					// The difficulty path goes back to the difficulty chooser; the next Loading
					// replaces coin and resets the score.
					if (modeindex == 1) {
						boolmenu = false;

						status = Levelindex;
						menu.mp.stop();
						tmpnum = 0;
						for (int i = 0; i < 9; i++) {
							tmp[i] = 0;
						}
					}

				}
				// Row 3 leaves for the main menu without saving anything.
				if (gamemenuindex == 3) {
					boolmenu = false;
					menu.mp.stop();
					menu.status = menu.MainMenu;
					status = MainMenu;

					tmpnum = 0;
					for (int i = 0; i < 9; i++) {
						tmp[i] = 0;
					}
				}
			}
			break;
		// Back resumes play: the pausedTime toggle closes the pause and menu.playmusic is called.
		// From the help sub-screen it only closes help.
		case SOFT_R:
			if (!boolmusic && !boolhelp) {
				boolmenu = false;
				menu.status = menu.MainMenu;
				pausedTime = System.currentTimeMillis() - pausedTime;
				menu.playmusic();
			}

			if (!boolmusic && boolhelp) {
				boolhelp = false;
			}
			break;
		}
	}

	/**
	 * Per-frame update, called by run with getKeyStates before drawing. On the grid it derives
	 * gameOK, the slot price and the highlight box; on text pages it scrolls s while up or down is
	 * held. During play it runs coin.Logic, marks parts earned and decides whether a finished game
	 * qualifies for the table.
	 */
	void logics(int key) {
		if (status == Story) {
			if (storyindex == 3) {
				int allBought = 0;
				int gapX = 0;
				int gapY = 0;
				// allBought ends as 1 only when all nine flags are 0.
				for (int i = 0; i < organindex.length; i++) {
					if (organindex[0] == 0 && organindex[1] == 0
							&& organindex[2] == 0 && organindex[3] == 0
							&& organindex[4] == 0 && organindex[5] == 0
							&& organindex[6] == 0 && organindex[7] == 0
							&& organindex[8] == 0) {
						allBought = 1;
					} else {
						allBought = 0;
					}
				}
				if (allBought == 1) {
					gameOK = true;
				}
				// gapX and gapY centre organbox over one organ cell, which is a ninth of the image
				// width and half its height. For example, a 30-pixel box over a 24-pixel cell
				// gives gapX 3.
				gapX = (organbox.getWidth() - organ.getWidth() / 9) / 2;
				gapY = (organbox.getHeight() - organ.getHeight() / 2) / 2;

				// Each slot sets its price and a box position matching its cell in drawOther.
				// Columns sit at collect's left edge plus a sixth of its width, at the centre, and
				// at the right edge minus a sixth. Rows are three quarters of a cell apart, up
				// from collect's bottom third, with the middle column raised a further quarter
				// cell. Prices by row: 20000/10000/20000, 30000/15000/30000, 50000/80000/50000.
				if (organkuang == 0) {
					money = 20000;
					organX = (width - collect.getWidth()) / 2
							+ collect.getWidth() / 6 - gapX;
					organY = height - (height - collect.getHeight()) / 2
							- collect.getHeight() / 3
							- (organ.getHeight() / 2 + organ.getHeight() / 4)
							* 2 - gapY;
				} else if (organkuang == 1) {
					money = 10000;
					organX = (width - organ.getWidth() / 9) / 2 - gapX;
					organY = height - (height - collect.getHeight()) / 2
							- collect.getHeight() / 3 - organ.getHeight() / 4
							- (organ.getHeight() / 2 + organ.getHeight() / 4)
							* 2 - gapY;

				} else if (organkuang == 2) {
					money = 20000;
					organX = width - (width - collect.getWidth()) / 2
							- collect.getWidth() / 6 - organ.getWidth() / 9
							- gapX;
					organY = height - (height - collect.getHeight()) / 2
							- collect.getHeight() / 3
							- (organ.getHeight() / 2 + organ.getHeight() / 4)
							* 2 - gapY;
				} else if (organkuang == 3) {
					money = 30000;
					organX = (width - collect.getWidth()) / 2
							+ collect.getWidth() / 6 - gapX;
					organY = height - (height - collect.getHeight()) / 2
							- collect.getHeight() / 3 - organ.getHeight() / 2
							- organ.getHeight() / 4 - gapY;

				} else if (organkuang == 4) {
					money = 15000;
					organX = (width - organ.getWidth() / 9) / 2 - gapX;
					organY = height - (height - collect.getHeight()) / 2
							- collect.getHeight() / 3 - organ.getHeight() / 4
							- (organ.getHeight() / 2 + organ.getHeight() / 4)
							* 1 - gapY;
				} else if (organkuang == 5) {
					money = 30000;
					organX = width - (width - collect.getWidth()) / 2
							- collect.getWidth() / 6 - organ.getWidth() / 9
							- gapX;
					organY = height - (height - collect.getHeight()) / 2
							- collect.getHeight() / 3 - organ.getHeight() / 2
							- organ.getHeight() / 4 - gapY;

				} else if (organkuang == 6) {
					money = 50000;
					organX = (width - collect.getWidth()) / 2
							+ collect.getWidth() / 6 - gapX;
					organY = height - (height - collect.getHeight()) / 2
							- collect.getHeight() / 3 - gapY;
				} else if (organkuang == 7) {
					money = 80000;
					organX = (width - organ.getWidth() / 9) / 2 - gapX;
					organY = height - (height - collect.getHeight()) / 2
							- collect.getHeight() / 3 - organ.getHeight() / 4
							- gapY;
				} else if (organkuang == 8) {
					money = 50000;
					organX = width - (width - collect.getWidth()) / 2
							- collect.getWidth() / 6 - organ.getWidth() / 9
							- gapX;
					organY = height - (height - collect.getHeight()) / 2
							- collect.getHeight() / 3 - gapY;
				}
				// Once the blinds have closed and 41 more frames have passed, the ending text
				// rises 2 px per frame.
				if (gameOK && baiye > Set.height / 10 + 41 && !boolstringyoff) {
					OKstringYOff += 2;
				}
			} else {
				// Off the grid, text scrolls one font line per frame while up or down is held. The
				// offset is clamped to the text height minus gushiheight: 25 lines of 16 px in a
				// 200-px area allow 0..200.
				if ((key & UP_PRESSED) != 0) {
					stringYOff -= f.getHeight();
					if (stringYOff < 0) {
						stringYOff = 0;
					}
				}
				if ((key & DOWN_PRESSED) != 0) {
					stringYOff += f.getHeight();
					if (stringYOff > s.size() * f.getHeight() - gushiheight) {
						if (s.size() * f.getHeight() > gushiheight) {
							stringYOff = s.size() * f.getHeight() - gushiheight;
						} else {
							stringYOff = 0;
						}
					}
				}
			}
		} else if (status == Prompt) {
			// While the Prompt screen is up on the parts path, the flags are saved on every frame.
			if (modeindex == 0) {
				Menu.saveOrgans();
			}
			// Maps the slot to its column in the organ image. The grid in drawOther uses the same
			// mapping, for example slot 0 → column 4 and slot 6 → column 0.
			if (organkuang == 0) {
				organX = 4;
			} else if (organkuang == 1) {
				organX = 8;
			} else if (organkuang == 2) {
				organX = 5;
			} else if (organkuang == 3) {
				organX = 2;
			} else if (organkuang == 4) {
				organX = 7;
			} else if (organkuang == 5) {
				organX = 3;
			} else if (organkuang == 6) {
				organX = 0;
			} else if (organkuang == 7) {
				organX = 6;
			} else if (organkuang == 8) {
				organX = 1;
			}
		} else if (status == Newgame) {
			// Play logic runs only while the pause menu is closed; with the menu open, only the
			// help sub-screen receives menu.Logic.
			if (!boolmenu) {
				if (gameOK && baiye > Set.height / 10 + 41 && !boolstringyoff) {
					OKstringYOff += 2;
				}
				
				coin.Logic();
				System.out.println("coin1: "
						+ ((System.currentTimeMillis() - coin.startMil - pausedTime) / 1000));
				System.out.println("coin2: " + (coin.lastMil / 1000));
				System.out.println("coin3: " + (pausedTime/ 1000));

				if (modeindex == 0) {
					// On the parts path, reaching the selected price marks the slot earned once
					// coin.dspFrame is back to -1. The pause menu's row 2 later charges the price.
					if (Coins.score >= money && coin.dspFrame == -1) {
						stringYOff = 0;
						organindex[organkuang] = 0;
					}
				}

				// A finished game qualifies for name entry when its score is at least the lowest
				// table row, which is 0 while that row is unused.
				if (coin.gameOver) {
					if (Coins.score >= Scores[4]) {
						boolscore = true;
					} else {
						boolscore = false;
					}
				}
			} else if (!boolmusic && boolhelp) {
				menu.Logic(key);
			}
		} else if (status == StageMode) {

		} else if (status == MainMenu) {
			// On the main menu all logic belongs to menu.
			menu.Logic(key);
		}
	}

	/**
	 * Endless frame loop: logics, a black fill of the logical area, then either menu's drawing or
	 * this class's three drawing methods, then a flush. Screens other than the main menu sleep 30
	 * ms twice per frame.
	 */
	public void run() {
		while (true) {
			// For a GameCanvas this is the off-screen buffer, which flushGraphics shows at the end
			// of the frame.
			Graphics g = getGraphics();
			logics(getKeyStates());
			setClip(g, 0, 0, width, height);
			g.setColor(0);
			fillRect(g, 0, 0, width, height);

			if (status == MainMenu) {
				menu.drawBack(g);
				menu.drawOther(g);
				menu.drawSoftkey(g);
			} else {
				drawBack(g);
				drawOther(g);
				drawSoftkey(g);
				Func.slp(30);

				// On the parts path, coin.lastMil falls from 15000 by 200 for each full 1000 of
				// score, with a floor set by the price: 10000 below 50000, 8000 below 100000, 7000
				// above. Example: score 12000 at price 20000 gives 15000 − 12·200 = 12600; score
				// 30000 gives 9000, raised to 10000. The difficulty path keeps the value Loading
				// set.
				if (status == Newgame && (coin.dspFrame != -1)
						&& modeindex == 1) {
				} else if (status == Newgame && coin.dspFrame == -1
						&& modeindex == 0) {

					if (money < 50000) {
						coin.lastMil = 15000 - (Coins.score / 1000)
								* 200;
						if (coin.lastMil <= 10000) {
							coin.lastMil = 10000;
						}
					}
					if (money >= 50000 && money < 100000) {
						coin.lastMil = 15000 - (Coins.score / 1000)
								* 200;
						if (coin.lastMil <= 8000) {
							coin.lastMil = 8000;
						}
					}
					if (money >= 100000) {
						coin.lastMil = 15000 - (Coins.score / 1000)
								* 200;
						if (coin.lastMil <= 7000) {
							coin.lastMil = 7000;
						}
					}
				}

			}
			// Paints two black bands, 20 px high at y 0 and at y 340, over everything drawn this
			// frame.
			g.setColor(0);
			g.setClip(0, 0, width, 20);
			g.fillRect(0, 0, width, 20);
			g.setClip(0, 340, width, 20);
			g.fillRect(0, 340, width, 20);
			flushGraphics();
			Func.slp(30);

		}
	}

	/** 绘制背景 */
	void drawBack(Graphics g) {
		// Play shows gameback, or back while paused; the menu screens and Tishi show back. Story,
		// Prompt, Loading and BackLoading draw nothing here and keep run's black fill.
		setClip(g, 0, 0, width, height);

		switch (status) {
		case Newgame:
			if (!boolmenu) {
				drawImage(g, gameback, 0, 0, 0);
			} else {
				drawImage(g, back, 0, 0, 0);
			}
			break;
		case Mode:
		case Mode2:
		case Levelindex:			
			drawImage(g, back, 0, 0, 0);
			break;
		case Tishi:
			drawImage(g, back, 0, 0, 0);
			break;
		}
	}

	/** 绘制功能条 */
	void drawSoftkey(Graphics g) {
		// softL and softR each stack three states of height h. Each key is clipped to one state
		// and drawn shifted up by 0, h or 2h to show state 0, 1 or 2. y leaves half a state of
		// space below the keys.
		int w = softR.getWidth();
		int h = softR.getHeight() / 3;
		int y = height - h - softR.getHeight() / 6;
		int x = 0;

		if (RConfirm) {
			x = width - w;// 快捷键在右侧
		} else {
			x = 0;
		}
		setClip(g, x, y, w, h);

		// First pass draws the softL image. During play it shows state 1 while playing or after a
		// non-qualifying game over, and state 0 during name entry or on the pause menu.
		switch (status) {
		case Newgame:
		case StageMode:
			if (!boolmenu) {
				if (!coin.gameOver && !gameOK) {
					drawImage(g, softL, x, y - h, 0);
				}
				if (coin.gameOver && !boolscore) {
					drawImage(g, softL, x, y - h, 0);
				} else if (coin.gameOver && boolscore) {
					drawImage(g, softL, x, y, 0);
				}
			} else if (boolmenu && !boolmusic && !boolhelp) {
				drawImage(g, softL, x, y, 0);
			}
			break;
		case Mode:
		case Mode2:
		case Prompt:
		case Tishi:
		case Levelindex:
			drawImage(g, softL, x, y, 0);
			break;
		case Story:
			// On a completed grid no softL image is drawn on this side.
			if (storyindex == 3 && gameOK) {
			}

			else

			{
				drawImage(g, softL, x, y, 0);
			}
			break;
		}
		// Second pass draws on the opposite side from the first.
		if (RConfirm) {
			x = 0;
		} else {
			x = width - w;// 快捷键在右侧
		}
		setClip(g, x, y, w, h);
		switch (status) {
		case Newgame:
		case StageMode:
			if (!boolmenu) {
				if (coin.gameOver && !boolscore) {
					drawImage(g, softR, x, y - h, 0);
				} else if (coin.gameOver && boolscore) {
					drawImage(g, softR, x, y - 2 * h, 0);
				}
				// After gameOK this side shows state 2 of softL.
				if (gameOK) {
					drawImage(g, softL, x, y - 2 * h, 0);
				}
			} else if (boolmenu && !boolmusic && !boolhelp) {
				drawImage(g, softR, x, y, 0);
			}
			break;
		case Mode:
		case Mode2:
		case Tishi:
		case Levelindex:
			drawImage(g, softR, x, y, 0);

			break;
		case Story:
			// On the grid this side shows state 2 of softL instead of softR.
			if (storyindex == 3) {
				drawImage(g, softL, x, y - 2 * h, 0);
			} else {
				drawImage(g, softR, x, y, 0);
			}
			break;
		}
	}

	/** 绘制其它控件 */
	void drawOther(Graphics g) {
		// Foreground for each status: score, marquee and ending during play; pause-menu items; the
		// Mode and difficulty choosers; story pages, grid and description; Prompt; the loading
		// bars; and the Tishi text. The Loading case also performs the game reset.
		switch (status) {
		case Newgame:
		case StageMode:
			if (!boolmenu) {
				coin.drawCoins(g);
				coin.drawNextCoin(g);
				// The score is drawn as up to nine digits from numberimg, which has 11 equal
				// cells. Shifting the strip left by d cells inside a one-cell clip shows cell d
				// for digit d, and cell 10 is drawn between digit groups.
				int digitsStarted = 0;
				int intqian = 0;
				for (int i = 0; i < 9; i++) {
					if (i == 0) {
						tmpnum = Coins.score;
						tmpbeishu = 1;
					}
					if (tmpnum > 0) {
						tmpbeishu = tmpbeishu * 10;
						// The divisor 1000000000/tmpbeishu runs from 10^8 down to 1, so tmp[0] is
						// the hundred-millions digit and tmp[8] the units. Example: score 12345
						// gives tmp = 0,0,0,0,1,2,3,4,5.
						tmp[i] = tmpnum / (1000000000 / tmpbeishu);
						tmpnum = tmpnum - tmp[i]
								* (1000000000 / tmpbeishu);
					} else {
						tmp[i] = 0;
					}

					// kuan shifts positions 3..5 right by one cell and 6..8 by two, leaving a gap
					// after every three digits for the group cells.
					int kuan = 0;
					if (i >= 3 && i <= 5) {
						kuan = numberimg.getWidth() / 11 * 1;
					}
					if (i >= 6 && i <= 8) {
						kuan = numberimg.getWidth() / 11 * 2;
					}
					// A zero score shows only the units digit, with qian placed to its left.
					if (Coins.score == 0) {
						if (i == 8) {
							setClip(
									g,
									width
											- numberimg.getWidth() / 11
											* 11
											- (numberimg.getWidth() / 11 / 2)
											+ numberimg.getWidth() / 11
											* i + kuan, numberimg
											.getHeight() / 3, numberimg
											.getWidth() / 11, numberimg
											.getHeight());
							drawImage(
									g,
									numberimg,
									width
											- numberimg.getWidth() / 11
											* 11
											- (numberimg.getWidth() / 11 / 2)
											+ numberimg.getWidth() / 11
											* i
											- numberimg.getWidth() / 11
											* tmp[i] + kuan, numberimg
											.getHeight() / 3, 0);

							setClip(
									g,
									width
											- numberimg.getWidth() / 11
											* 11
											- (numberimg.getWidth() / 11)
											+ numberimg.getWidth() / 11
											* 7 + kuan,
									(numberimg.getHeight() / 3)
											+ ((numberimg.getHeight() - qian
													.getHeight()) / 2),
									qian.getWidth(), qian.getHeight());
							drawImage(
									g,
									qian,
									width
											- numberimg.getWidth() / 11
											* 11
											- (numberimg.getWidth() / 11)
											+ numberimg.getWidth() / 11
											* 7 + kuan,
									(numberimg.getHeight() / 3)
											+ ((numberimg.getHeight() - qian
													.getHeight()) / 2), 0);
						}
					} else {
						// Leading zeros are skipped: digits are drawn from the first non-zero one
						// onward, and qian goes one cell before that first digit. With 12345 the
						// first digit is at position 4, so qian takes position 3's place.
						if (tmp[i] != 0) {
							digitsStarted = 1;
						}
						if (tmp[i] != 0) {
							intqian++;
							if (intqian == 1) {
								setClip(
										g,
										width
												- numberimg.getWidth()
														/ 11
												* 11
												- (numberimg.getWidth() / 11)
												+ numberimg.getWidth()
														/ 11
												* (i - 1) + kuan, (numberimg
												.getHeight() / 3)
												+ ((numberimg.getHeight() - qian
														.getHeight()) / 2),
										qian.getWidth(), qian.getHeight());
								drawImage(
										g,
										qian,
										width
												- numberimg.getWidth()
														/ 11
												* 11
												- (numberimg.getWidth() / 11)
												+ numberimg.getWidth()
														/ 11
												* (i - 1) + kuan, (numberimg
												.getHeight() / 3)
												+ ((numberimg.getHeight() - qian
														.getHeight()) / 2), 0);
							}
						}

						if (digitsStarted == 1) {
							setClip(
									g,
									width
											- numberimg.getWidth() / 11
											* 11
											- (numberimg.getWidth() / 11 / 2)
											+ numberimg.getWidth() / 11
											* i + kuan, numberimg
											.getHeight() / 3, numberimg
											.getWidth() / 11, numberimg
											.getHeight());
							drawImage(
									g,
									numberimg,
									width
											- numberimg.getWidth() / 11
											* 11
											- (numberimg.getWidth() / 11 / 2)
											+ numberimg.getWidth() / 11
											* i
											- numberimg.getWidth() / 11
											* tmp[i] + kuan, numberimg
											.getHeight() / 3, 0);
						}
						// The group cells use fixed positions, 4 and 8 cells from the right edge.
						// They are drawn in any iteration where the remainder is at least 1000 or
						// 1000000 respectively, so 999 shows none and 1000 shows the first.
						if (tmpnum >= 1000) {
							setClip(g, width - numberimg.getWidth()
									/ 11 * 4 - (numberimg.getWidth() / 11 / 2),
									(numberimg.getHeight() / 3), numberimg
											.getWidth() / 11, numberimg
											.getHeight());
							drawImage(g, numberimg,
									width - numberimg.getWidth() / 11
											* 4
											- (numberimg.getWidth() / 11 / 2)
											- numberimg.getWidth() / 11 * 10,
									(numberimg.getHeight() / 3), 0);
						}
						if (tmpnum >= 1000000) {
							setClip(g, width - numberimg.getWidth()
									/ 11 * 8 - (numberimg.getWidth() / 11 / 2),
									(numberimg.getHeight() / 3), numberimg
											.getWidth() / 11, numberimg
											.getHeight());
							drawImage(g, numberimg,
									width
											- numberimg.getWidth() / 11
											* 8
											- (numberimg.getWidth() / 11 / 2)
											- numberimg.getWidth() / 11
											* 10, (numberimg.getHeight() / 3),
									0);
						}

					}
				}
				digitsStarted = 0;
				intqian = 0;

				setClip(g, 0, 0, width, height);
				g.setColor(255, 0, 0);

				// After a game over with a non-qualifying score, the lower half of the clearance
				// image is shown. A qualifying score shows the input box with the typed name, the
				// score and, while InputClass.isVKOn is set, the on-screen keyboard.
				if (coin.gameOver && !boolscore) {
					setClip(g, (width - clearance.getWidth()) / 2,
							(height - clearance.getHeight() / 2) / 2, clearance
									.getWidth(), clearance.getHeight() / 2);
					drawImage(
							g,
							clearance,
							(width - clearance.getWidth()) / 2,
							((height - clearance.getHeight() / 2) / 2)
									- (clearance.getHeight() / 2), 0);
				} else if (coin.gameOver && boolscore) {
					setClip(g, (width - input.getWidth()) / 2,
							(height - input.getHeight()) / 2, input.getWidth(),
							input.getHeight());
					drawImage(g, input, (width - input.getWidth()) / 2,
							(height - input.getHeight()) / 2, 0);
					g.setColor(0xACACAC);
					g.setFont(Set.f);
					int x = (width - input.getWidth()) / 2
							+ input.getWidth() / 5 * 2;
					int y = (height - input.getHeight()) / 2
							+ input.getHeight() / 3;
					// The '_' cursor blinks. It shows during odd 700-ms periods since
					// InputClass.lastPress, for example from 700 to 1399 ms after a key press.
					if ((System.currentTimeMillis() - InputClass.lastPress) / 700 % 2 == 1) {
						InputClass.drawString(g, (InputClass.getString() + "_"),
								x, y + 20);
					} else {
						InputClass.drawString(g, InputClass.getString(), x, y + 20);
					}
					drawString(g, Coins.score + "", x, y + input.getHeight() / 3 - 5, 0);
					if (InputClass.isVKOn) {// 如果虚拟键盘显示
						InputClass.drawKeyboard(g);// 绘制虚拟键盘
					}
				}
				// On the parts path, once the price is reached, a one-line marquee near the top
				// shows levels; levelYOff is its scroll in pixels.
				if (Coins.score >= money) {
					if (modeindex == 0) {
						int lx = 0;
						int ly = 0;
						int lh = 0;
						lx += 3;
						ly += (numberimg.getHeight() / 2)
								+ ((numberimg.getHeight() - qian.getHeight()) / 2)
								+ numberimg.getHeight() - f.getHeight();
						lh = f.getHeight();
						// The clip is one line tall minus 2 px, so only the line at the current
						// offset is visible.
						setClip(g, lx, ly + 2, width / 3 * 2, lh - 2);
						ly -= levelYOff;
						for (int i = 0; i < levels.size(); i++) {
							drawOutLineString((String) levels.elementAt(i), lx,
									ly, 0, g);
							ly += lh;
						}

						temp++;

						tmplevel++;
						// Every 41 frames tmplevel starts a pass: when the offset is 0, or after
						// resetting a fully scrolled offset to 0. Once two passes have been
						// counted, levelRounds keeps the offset at 0 and the marquee stopped.
						if (tmplevel > 40) {
							if (levelYOff == 0) {
								levelup = true;
							}
							if (levelYOff == levels.size()
									* f.getHeight() - lh) {

								levelYOff = 0;
								levelup = true;
							}
							tmplevel = 0;
						}

						if (levelRounds >= 2) {

							levelYOff = 0;
							levelup = false;
						}

						if (temp >= 0) {
							// During a pass the offset grows 1 px per frame and pauses 20 frames
							// at the height of temps. A two-line message ends the pass there and
							// counts a round. A longer one continues to its last line, pauses
							// another 20 frames, then resets and counts. Example: two lines with
							// temps one 16-px line give 16 frames of scrolling, a 20-frame pause,
							// then a counted round.
							if (levelup) {
								if (levelYOff == f.getHeight()
										* temps.size()) {
									levelPause++;
									if (levelPause >= 20) {
										if (levels.size() > 2) {

											levelYOff++;
										}
										if (levels.size() == 2) {

											levelup = false;
											tmplevel = 0;
											levelYOff = 0;
											levelRounds++;

										}
										levelPause = 0;
									}
								} else {

									levelYOff++;
								}

								if (levelYOff > levels.size()
										* f.getHeight() - lh) {
									if (levels.size() * f.getHeight() > lh) {

										levelYOff = levels.size()
												* f.getHeight() - lh;
										levelPause++;
										if (levelPause >= 20) {
											if (levels.size() > 2) {
												levelup = false;
												tmplevel = 0;
												levelYOff = 0;
												temp = 0;

											}
											if (levels.size() > 2) {
												levelRounds++;
											}
											levelPause = 0;
										}
									} else {

										levelYOff = 0;
									}
								}
							}
							temp = 0;
						}
					}
				}
				// Ending: baiye grows every frame, and ten bands spaced Set.height/10 apart are
				// filled black to a height of baiye, so the screen is black once baiye reaches
				// Set.height/10. Then, by baiye range, bao1 and bao2 show their top then bottom
				// halves, bao3 shows whole, bao4 shows its left half at the left edge and right
				// half at the right, and bao5 steps through thirds. With Set.height 320: black at
				// 32, bao5's last third from 66.
				if (gameOK) {
					baiye++;
					g.setColor(0x000000);
					for (int i = 0; i < 10; i++) {
						setClip(g, 0, (Set.height / 10) * i, width, baiye);
						fillRect(g, 0, 0, width, height);
					}

					if (baiye >= Set.height / 10) {
						if (baiye > Set.height / 10
								&& baiye <= Set.height / 10 + 2) {
							setClip(g, (width - bao1.getWidth()) / 2,
									(bao5.getHeight() / 3 - bao1.getHeight() / 2) / 2,
									bao1.getWidth(), bao1.getHeight() / 2);
							drawImage(g, bao1, (width - bao1.getWidth()) / 2,
									(bao5.getHeight() / 3 - bao1.getHeight() / 2) / 2,
									0);

						}
						if (baiye > Set.height / 10 + 2
								&& baiye <= Set.height / 10 + 4) {
							setClip(g, (width - bao1.getWidth()) / 2,
									(bao5.getHeight() / 3 - bao1.getHeight() / 2) / 2,
									bao1.getWidth(), bao1.getHeight() / 2);
							drawImage(
									g,
									bao1,
									(width - bao1.getWidth()) / 2,
									(bao5.getHeight() / 3 - bao1.getHeight() / 2) / 2
											- (bao1.getHeight() / 2), 0);

						}

						if (baiye > Set.height / 10 + 6
								&& baiye <= Set.height / 10 + 8) {
							setClip(g, (width - bao2.getWidth()) / 2,
									(bao5.getHeight() / 3 - bao2.getHeight() / 2) / 2,
									bao2.getWidth(), bao2.getHeight() / 2);
							drawImage(g, bao2, (width - bao2.getWidth()) / 2,
									(bao5.getHeight() / 3 - bao2.getHeight() / 2) / 2,
									0);

						}
						if (baiye > Set.height / 10 + 8
								&& baiye <= Set.height / 10 + 29) {
							setClip(g, (width - bao2.getWidth()) / 2,
									(bao5.getHeight() / 3 - bao2.getHeight() / 2) / 2,
									bao2.getWidth(), bao2.getHeight() / 2);
							drawImage(
									g,
									bao2,
									(width - bao2.getWidth()) / 2,
									(bao5.getHeight() / 3 - bao2.getHeight() / 2) / 2
											- (bao2.getHeight() / 2), 0);

						}
						if (baiye > Set.height / 10 + 11
								&& baiye <= Set.height / 10 + 29) {
							setClip(g, (width - bao3.getWidth()) / 2,
									(bao5.getHeight() / 3 - bao3.getHeight()) / 2,
									bao3.getWidth(), bao3.getHeight());
							drawImage(g, bao3, (width - bao3.getWidth()) / 2,
									(bao5.getHeight() / 3 - bao3.getHeight()) / 2,
									0);

						}
						if (baiye > Set.height / 10 + 17
								&& baiye <= Set.height / 10 + 19) {
							setClip(g, 0,
									(bao5.getHeight() / 3 - bao4.getHeight() / 2) / 2,
									bao4.getWidth() / 2, bao4.getHeight() / 2);
							drawImage(g, bao4, 0,
									(bao5.getHeight() / 3 - bao4.getHeight() / 2) / 2,
									0);

							setClip(g, width - bao4.getWidth() / 2,
									(bao5.getHeight() / 3 - bao4.getHeight() / 2) / 2,
									bao4.getWidth() / 2, bao4.getHeight() / 2);
							drawImage(g, bao4, width - bao4.getWidth() / 2
									- bao4.getWidth() / 2,
									(bao5.getHeight() / 3 - bao4.getHeight() / 2) / 2,
									0);

						}
						if (baiye > Set.height / 10 + 19
								&& baiye <= Set.height / 10 + 29) {
							setClip(g, 0,
									(bao5.getHeight() / 3 - bao4.getHeight() / 2) / 2,
									bao4.getWidth() / 2, bao4.getHeight() / 2);
							drawImage(
									g,
									bao4,
									0,
									(bao5.getHeight() / 3 - bao4.getHeight() / 2) / 2
											- (bao4.getHeight() / 2), 0);

							setClip(g, width - bao4.getWidth() / 2,
									(bao5.getHeight() / 3 - bao4.getHeight() / 2) / 2,
									bao4.getWidth() / 2, bao4.getHeight() / 2);
							drawImage(
									g,
									bao4,
									width - bao4.getWidth() / 2
											- bao4.getWidth() / 2,
									(bao5.getHeight() / 3 - bao4.getHeight() / 2) / 2
											- (bao4.getHeight() / 2), 0);

						}
						if (baiye > Set.height / 10 + 29
								&& baiye <= Set.height / 10 + 31) {
							setClip(g, (width - bao5.getWidth()) / 2, 0,
									bao5.getWidth(), bao5.getHeight() / 3);
							drawImage(g, bao5, (width - bao5.getWidth()) / 2,
									0, 0);
						}

						if (baiye > Set.height / 10 + 31
								&& baiye <= Set.height / 10 + 33) {
							setClip(g, (width - bao5.getWidth()) / 2, 0,
									bao5.getWidth(), bao5.getHeight() / 3);

							drawImage(g, bao5, (width - bao5.getWidth()) / 2,
									0 - bao5.getHeight() / 3, 0);
						}
						if (baiye > Set.height / 10 + 33) {
							setClip(g, (width - bao5.getWidth()) / 2, 0,
									bao5.getWidth(), bao5.getHeight() / 3);

							drawImage(g, bao5, (width - bao5.getWidth()) / 2,
									0 - (bao5.getHeight() / 3) * 2, 0);
						}
					}

					// gy works out to height minus two thirds of the softL height, the bottom edge
					// of the clip. The text therefore starts just below the visible band and rises
					// into it as OKstringYOff grows.
					int gx = 0;
					int gy = 0;
					int gh = 0;
					gx += width / 2;
					gy += (bao5.getHeight() / 3) / 5
							* 4
							+ (height - (bao5.getHeight() / 3) / 5 * 4 - softL
									.getHeight() / 3 * 2);
					gh = f.getHeight();
					setClip(g, 0, gy - (height - softL.getHeight() / 3 * 4),
							width, height - softL.getHeight() / 3 * 4);
					gy -= OKstringYOff;

					for (int i = 0; i < gameOKs.size(); i++) {
						drawOutLineString((String) gameOKs.elementAt(i), gx,
								gy, Graphics.HCENTER | Graphics.TOP, g);
						gy += gh;
					}
				}
				// Leaves the switch here, so the Music and help overlays below are drawn only
				// while the pause menu is open.
				break;
			} else if (boolmenu && !boolmusic && !boolhelp) {

				// Pause menu on the parts path: three rows of gameStr, a sheet with two columns
				// and three rows. Unselected rows come from the left column and the selected row
				// from the right column. The select image is split into halves, drawn on each side
				// of the selected row.
				if (modeindex == 0) {
					setClip(g, ((width - gameStr.getWidth() / 2) / 2)
							- select.getWidth(),
							((height - gameStr.getHeight()) / 2)
									- ((gameStr.getHeight() / 3) * 2)
									+ (gameStr.getHeight() / 3)
									* gamemenuindex
									+ ((gameStr.getHeight() / 3) - select
											.getHeight()) / 2
									+ ((gameStr.getHeight() / 3) * 2),
							select.getWidth() / 2, select.getHeight());
					drawImage(
							g,
							select,
							((width - gameStr.getWidth() / 2) / 2)
									- select.getWidth(),
							((height - gameStr.getHeight()) / 2)
									- ((gameStr.getHeight() / 3) * 2)
									+ (gameStr.getHeight() / 3)
									* gamemenuindex
									+ ((gameStr.getHeight() / 3) - select
											.getHeight()) / 2
									+ ((gameStr.getHeight() / 3) * 2), 0);
					setClip(g, ((width - gameStr.getWidth() / 2) / 2)
							+ (gameStr.getWidth() / 2) + (select.getWidth() / 2),
							((height - gameStr.getHeight()) / 2)
									- ((gameStr.getHeight() / 3) * 2)
									+ (gameStr.getHeight() / 3)
									* gamemenuindex
									+ ((gameStr.getHeight() / 3) - select
											.getHeight()) / 2
									+ ((gameStr.getHeight() / 3) * 2),
							select.getWidth() / 2, select.getHeight());
					drawImage(
							g,
							select,
							((width - gameStr.getWidth() / 2) / 2)
									+ (gameStr.getWidth() / 2),
							((height - gameStr.getHeight()) / 2)
									- ((gameStr.getHeight() / 3) * 2)
									+ (gameStr.getHeight() / 3)
									* gamemenuindex
									+ ((gameStr.getHeight() / 3) - select
											.getHeight()) / 2
									+ ((gameStr.getHeight() / 3) * 2), 0);

					// The −2 and +2 row terms cancel. For row i the sheet is drawn i rows above
					// the clip, so image row i fills it.
					for (int i = 0; i <= 2; i++) {
						if (gamemenuindex != i) {
							setClip(g, (width - gameStr.getWidth() / 2) / 2,
									((height - gameStr.getHeight()) / 2)
											- ((gameStr.getHeight() / 3) * 2)
											+ (gameStr.getHeight() / 3) * i
											+ ((gameStr.getHeight() / 3) * 2),
									gameStr.getWidth() / 2,
									gameStr.getHeight() / 3);
							drawImage(
									g,
									gameStr,
									(width - gameStr.getWidth() / 2) / 2,
									((height - gameStr.getHeight()) / 2)
											- ((gameStr.getHeight() / 3) * 2)
											+ (gameStr.getHeight() / 3)
											* i
											- (gameStr.getHeight() / 3)
											* i
											+ ((gameStr.getHeight() / 3) * 2),
									0);
						}
					}

					setClip(g, (width - gameStr.getWidth() / 2) / 2,
							((height - gameStr.getHeight()) / 2)
									- ((gameStr.getHeight() / 3) * 2)
									+ (gameStr.getHeight() / 3)
									* gamemenuindex
									+ ((gameStr.getHeight() / 3) * 2),
							gameStr.getWidth() / 2, gameStr.getHeight() / 3);
					drawImage(
							g,
							gameStr,
							(width - gameStr.getWidth() / 2) / 2
									- (gameStr.getWidth() / 2),
							((height - gameStr.getHeight()) / 2)
									- ((gameStr.getHeight() / 3) * 2)
									+ (gameStr.getHeight() / 3)
									* gamemenuindex
									- (gameStr.getHeight() / 3)
									* gamemenuindex
									+ ((gameStr.getHeight() / 3) * 2), 0);
				}
				// Pause menu on the difficulty path: four rows, one row higher than the parts-path
				// menu. Rows 0 and 1 come from gameStr, row 2 from modeStr's first row, and row 3
				// from the seventh of menuStr's seven rows.
				if (modeindex == 1) {
					setClip(g, ((width - gameStr.getWidth() / 2) / 2)
							- select.getWidth(),
							((height - gameStr.getHeight()) / 2)
									- ((gameStr.getHeight() / 3) * 2)
									+ (gameStr.getHeight() / 3)
									* gamemenuindex
									+ ((gameStr.getHeight() / 3) - select
											.getHeight()) / 2
									- (gameStr.getHeight() / 3)
									+ ((gameStr.getHeight() / 3) * 2),
							select.getWidth() / 2, select.getHeight());
					drawImage(
							g,
							select,
							((width - gameStr.getWidth() / 2) / 2)
									- select.getWidth(),
							((height - gameStr.getHeight()) / 2)
									- ((gameStr.getHeight() / 3) * 2)
									+ (gameStr.getHeight() / 3)
									* gamemenuindex
									+ ((gameStr.getHeight() / 3) - select
											.getHeight()) / 2
									- (gameStr.getHeight() / 3)
									+ ((gameStr.getHeight() / 3) * 2), 0);
					setClip(g, ((width - gameStr.getWidth() / 2) / 2)
							+ (gameStr.getWidth() / 2) + (select.getWidth() / 2),
							((height - gameStr.getHeight()) / 2)
									- ((gameStr.getHeight() / 3) * 2)
									+ (gameStr.getHeight() / 3)
									* gamemenuindex
									+ ((gameStr.getHeight() / 3) - select
											.getHeight()) / 2
									- (gameStr.getHeight() / 3)
									+ ((gameStr.getHeight() / 3) * 2),
							select.getWidth() / 2, select.getHeight());
					drawImage(
							g,
							select,
							((width - gameStr.getWidth() / 2) / 2)
									+ (gameStr.getWidth() / 2),
							((height - gameStr.getHeight()) / 2)
									- ((gameStr.getHeight() / 3) * 2)
									+ (gameStr.getHeight() / 3)
									* gamemenuindex
									+ ((gameStr.getHeight() / 3) - select
											.getHeight()) / 2
									- (gameStr.getHeight() / 3)
									+ ((gameStr.getHeight() / 3) * 2), 0);

					for (int i = 0; i <= 3; i++) {
						if (gamemenuindex != i) {
							if (i < 2) {
								setClip(g,
										(width - gameStr.getWidth() / 2) / 2,
										((height - gameStr.getHeight()) / 2)
												- ((gameStr.getHeight() / 3) * 2)
												+ (gameStr.getHeight() / 3)
												* i
												- (gameStr.getHeight() / 3)
												+ ((gameStr.getHeight() / 3) * 2),
										gameStr.getWidth() / 2,
										gameStr.getHeight() / 3);
								drawImage(
										g,
										gameStr,
										(width - gameStr.getWidth() / 2) / 2,
										((height - gameStr.getHeight()) / 2)
												- ((gameStr.getHeight() / 3) * 2)
												+ (gameStr.getHeight() / 3)
												* i
												- (gameStr.getHeight() / 3)
												* i
												- (gameStr.getHeight() / 3)
												+ ((gameStr.getHeight() / 3) * 2),
										0);
							} else if (i == 2) {
								if (modeindex == 1) {
									setClip(g,
											(width - modeStr.getWidth() / 2) / 2,
											((height - gameStr.getHeight()) / 2)
													- ((gameStr.getHeight() / 3) * 2)
													+ ((gameStr.getHeight() / 3) * 2)
													- (gameStr.getHeight() / 3)
													+ ((gameStr.getHeight() / 3) * 2),
											modeStr.getWidth() / 2,
											modeStr.getHeight() / 5);
									drawImage(
											g,
											modeStr,
											(width - modeStr.getWidth() / 2) / 2,
											((height - gameStr.getHeight()) / 2)
													- ((gameStr.getHeight() / 3) * 2)
													+ ((gameStr.getHeight() / 3) * 2)
													- (gameStr.getHeight() / 3)
													+ ((gameStr.getHeight() / 3) * 2),
											0);
								}
							} else if (i == 3) {
								if (modeindex == 1) {
									setClip(
											g,
											(width - menuStr.getWidth() / 2) / 2,
											((height - gameStr.getHeight()) / 2)
													- ((gameStr.getHeight() / 3) * 2)
													+ ((gameStr.getHeight() / 3) * 3)
													- (gameStr.getHeight() / 3)
													+ ((gameStr.getHeight() / 3) * 2),
											menuStr.getWidth() / 2,
											menuStr.getHeight() / 7);
									drawImage(
											g,
											menuStr,
											(width - menuStr.getWidth() / 2) / 2,
											((height - gameStr.getHeight()) / 2)
													- ((gameStr.getHeight() / 3) * 2)
													+ ((gameStr.getHeight() / 3) * 3)
													- (menuStr.getHeight() / 7)
													* 6
													- (gameStr.getHeight() / 3)
													+ ((gameStr.getHeight() / 3) * 2),
											0);
								}
							}

						}
					}
					if (gamemenuindex < 2) {
						setClip(g, (width - gameStr.getWidth() / 2) / 2,
								((height - gameStr.getHeight()) / 2)
										- ((gameStr.getHeight() / 3) * 2)
										+ (gameStr.getHeight() / 3)
										* gamemenuindex
										- (gameStr.getHeight() / 3)
										+ ((gameStr.getHeight() / 3) * 2),
								gameStr.getWidth() / 2, gameStr.getHeight() / 3);
						drawImage(
								g,
								gameStr,
								(width - gameStr.getWidth() / 2) / 2
										- (gameStr.getWidth() / 2),
								((height - gameStr.getHeight()) / 2)
										- ((gameStr.getHeight() / 3) * 2)
										+ (gameStr.getHeight() / 3)
										* gamemenuindex
										- (gameStr.getHeight() / 3)
										* gamemenuindex
										- (gameStr.getHeight() / 3)
										+ ((gameStr.getHeight() / 3) * 2), 0);
					} else if (gamemenuindex == 2) {
						if (modeindex == 1) {
							setClip(
									g,
									(width - modeStr.getWidth() / 2) / 2,
									((height - gameStr.getHeight()) / 2)
											- ((gameStr.getHeight() / 3) * 2)
											+ (gameStr.getHeight() / 3)
											* gamemenuindex
											- (gameStr.getHeight() / 3)
											+ ((gameStr.getHeight() / 3) * 2),
									modeStr.getWidth() / 2,
									modeStr.getHeight() / 5);
							drawImage(
									g,
									modeStr,
									(width - modeStr.getWidth() / 2) / 2
											- (modeStr.getWidth() / 2),
									((height - gameStr.getHeight()) / 2)
											- ((gameStr.getHeight() / 3) * 2)
											+ (gameStr.getHeight() / 3)
											* gamemenuindex
											- (gameStr.getHeight() / 3)
											+ ((gameStr.getHeight() / 3) * 2),
									0);
						}
					} else if (gamemenuindex == 3) {
						if (modeindex == 1) {
							setClip(
									g,
									(width - menuStr.getWidth() / 2) / 2,
									((height - gameStr.getHeight()) / 2)
											- ((gameStr.getHeight() / 3) * 2)
											+ (gameStr.getHeight() / 3)
											* gamemenuindex
											- (gameStr.getHeight() / 3)
											+ ((gameStr.getHeight() / 3) * 2),
									menuStr.getWidth() / 2,
									menuStr.getHeight() / 7);
							drawImage(
									g,
									menuStr,
									(width - menuStr.getWidth() / 2) / 2
											- (menuStr.getWidth() / 2),
									((height - gameStr.getHeight()) / 2)
											- ((gameStr.getHeight() / 3) * 2)
											+ (gameStr.getHeight() / 3)
											* gamemenuindex
											- (menuStr.getHeight() / 7)
											* 6
											- (gameStr.getHeight() / 3)
											+ ((gameStr.getHeight() / 3) * 2),
									0);
						}
					}
				}


			}
			// The Music and help sub-screens reuse menu's drawing and soft keys.
			if (boolmusic && !boolhelp) {
				menu.drawOther(g);
				menu.drawSoftkey(g);
			}
			if (!boolmusic && boolhelp) {
				menu.drawOther(g);
				menu.drawSoftkey(g);
			}
			break;
		// modeStr is a sheet of two columns and five rows; row 0 of the left column is the title
		// at the top. Mode draws rows 1 and 2 and Mode2 rows 3 and 4, two rows apart on screen and
		// lowered 25 px, with the selected item taken from the right column.
		case Mode:
		case Mode2:
			g.setClip(((width - modeStr.getWidth() / 2) / 2), menuStr
					.getHeight()
					/ 7, modeStr.getWidth() / 2, modeStr.getHeight() / 5);
			g.drawImage(modeStr, ((width - modeStr.getWidth() / 2) / 2), menuStr
					.getHeight()
					/ 7, 0);
			if (status == Mode) {
				
				g.setClip((width - modeStr.getWidth() / 2) / 2
						- select.getWidth() / 2, ((height - modeStr.getHeight()
						/ 5 * 2) / 2)
						- ((modeStr.getHeight() / 5) * 3) / 2
						+ ((modeStr.getHeight() / 5) * 2) * modeindex+25
						+ (modeStr.getHeight() / 5 - select.getHeight()) / 2,
						select.getWidth() / 2, select.getHeight());
				g.drawImage(select, (width - modeStr.getWidth() / 2) / 2
						- select.getWidth() / 2, ((height - modeStr
						.getHeight()
						/ 5 * 2) / 2)
						- ((modeStr.getHeight() / 5) * 3) / 2
						+ ((modeStr.getHeight() / 5) * 2) * modeindex+25
						+ (modeStr.getHeight() / 5 - select.getHeight()) / 2,
						0);
				g.setClip((width - modeStr.getWidth() / 2) / 2
						+ (modeStr.getWidth() / 2), ((height - modeStr
						.getHeight()
						/ 5 * 2) / 2)
						- ((modeStr.getHeight() / 5) * 3) / 2
						+ ((modeStr.getHeight() / 5) * 2) * modeindex+25
						+ (modeStr.getHeight() / 5 - select.getHeight()) / 2,
						select.getWidth() / 2, select.getHeight());
				g.drawImage(select, (width - modeStr.getWidth() / 2) / 2
						- select.getWidth() / 2
						+ (modeStr.getWidth() / 2),
						((height - modeStr.getHeight() / 5 * 2) / 2)
								- ((modeStr.getHeight() / 5) * 3) / 2
								+ ((modeStr.getHeight() / 5) * 2) * modeindex+25
								+ (modeStr.getHeight() / 5 - select
										.getHeight())
								/ 2, 0);
				// With r a fifth of modeStr's height, item i is clipped at B + 2r·i + 25 but drawn
				// at B − r + r·i + 25. That is 1 + i rows above the clip, so it shows row 1 + i.
				for (int i = 0; i < 2; i++) {
					if (modeindex != i) {
						g.setClip(
								(width - modeStr.getWidth() / 2) / 2,
								((height - modeStr.getHeight() / 5 * 2) / 2)
										- ((modeStr.getHeight() / 5) * 3) / 2
										+ ((modeStr.getHeight() / 5) * 2) * i+25,
								modeStr.getWidth() / 2, modeStr.getHeight() / 5);
						g.drawImage(
								modeStr,
								(width - modeStr.getWidth() / 2) / 2,
								((height - modeStr.getHeight() / 5 * 2) / 2)
										- ((modeStr.getHeight() / 5) * 3) / 2
										- (modeStr.getHeight() / 5)
										+ ((modeStr.getHeight() / 5) * 2) * i
										- ((modeStr.getHeight() / 5) * i)+25, 0);
					}
				}
				g.setClip((width - modeStr.getWidth() / 2) / 2,
						((height - modeStr.getHeight() / 5 * 2) / 2)
								- ((modeStr.getHeight() / 5) * 3) / 2
								+ ((modeStr.getHeight() / 5) * 2) * modeindex+25,
						modeStr.getWidth() / 2, modeStr.getHeight() / 5);
				g.drawImage(modeStr, (width - modeStr.getWidth() / 2) / 2
						- modeStr.getWidth() / 2,
						((height - modeStr.getHeight() / 5 * 2) / 2)
								- ((modeStr.getHeight() / 5) * 3) / 2
								- modeStr.getHeight() / 5 + modeStr.getHeight()
								/ 5 * modeindex + 25, 0);
			} else if (status == Mode2) {
				g.setClip((width - modeStr.getWidth() / 2) / 2
						- select.getWidth() / 2, ((height - modeStr.getHeight()
						/ 5 * 2) / 2)
						- ((modeStr.getHeight() / 5) * 3) / 2
						+ ((modeStr.getHeight() / 5) * 2) * modetwoindex+25
						+ (modeStr.getHeight() / 5 - select.getHeight()) / 2,
						select.getWidth() / 2, select.getHeight());
				g.drawImage(select, (width - modeStr.getWidth() / 2) / 2
						- select.getWidth() / 2, ((height - modeStr.getHeight()
						/ 5 * 2) / 2)
						- ((modeStr.getHeight() / 5) * 3) / 2
						+ ((modeStr.getHeight() / 5) * 2) * modetwoindex+25
						+ (modeStr.getHeight() / 5 - select.getHeight()) / 2,
						0);
				g.setClip((width - modeStr.getWidth() / 2) / 2
						+ (modeStr.getWidth() / 2), ((height - modeStr
						.getHeight()
						/ 5 * 2) / 2)
						- ((modeStr.getHeight() / 5) * 3) / 2
						+ ((modeStr.getHeight() / 5) * 2) * modetwoindex+25
						+ (modeStr.getHeight() / 5 - select.getHeight()) / 2,
						select.getWidth() / 2, select.getHeight());
				g.drawImage(select, (width - modeStr.getWidth() / 2) / 2
						- select.getWidth() / 2
						+ (modeStr.getWidth() / 2),
						((height - modeStr.getHeight() / 5 * 2) / 2)
								- ((modeStr.getHeight() / 5) * 3) / 2
								+ ((modeStr.getHeight() / 5) * 2) * modetwoindex+25
								+ (modeStr.getHeight() / 5 - select
										.getHeight())
								/ 2, 0);
				// Here the sheet is drawn 3 + i rows above the clip, which shows rows 3 and 4.
				for (int i = 0; i < 2; i++) {
					if (modetwoindex != i) {
						g.setClip(
								(width - modeStr.getWidth() / 2) / 2,
								((height - modeStr.getHeight() / 5 * 2) / 2)
										- ((modeStr.getHeight() / 5) * 3) / 2
										+ ((modeStr.getHeight() / 5) * 2) * i+25,
								modeStr.getWidth() / 2, modeStr.getHeight() / 5);
						g.drawImage(
								modeStr,
								(width - modeStr.getWidth() / 2) / 2,
								((height - modeStr.getHeight() / 5 * 2) / 2)
										- ((modeStr.getHeight() / 5) * 3) / 2
										- ((modeStr.getHeight() / 5) * 3)
										+ ((modeStr.getHeight() / 5) * 2) * i
										- ((modeStr.getHeight() / 5) * i)+25, 0);
					}
				}
				g.setClip((width - modeStr.getWidth() / 2) / 2,
						((height - modeStr.getHeight() / 5 * 2) / 2)
								- ((modeStr.getHeight() / 5) * 3) / 2
								+ ((modeStr.getHeight() / 5) * 2) * modetwoindex+25,
						modeStr.getWidth() / 2, modeStr.getHeight() / 5);
				g.drawImage(modeStr, (width - modeStr.getWidth() / 2) / 2
						- modeStr.getWidth() / 2,
						((height - modeStr.getHeight() / 5 * 2) / 2)
								- ((modeStr.getHeight() / 5) * 3) / 2
								- ((modeStr.getHeight() / 5) * 3)
								+ modeStr.getHeight() / 5 * modetwoindex+25, 0);
			}

			break;
		// Pages 0..2 show row storyindex of storyimg, which stacks three rows, with s beneath it.
		// Page 3 draws the grid and page 4 the description.
		case Story:
			if (storyindex < 3) {
				setClip(g, (width - storyimg.getWidth()) / 2, 0, storyimg
						.getWidth(), storyimg.getHeight() / 3);
				drawImage(g, storyimg, (width - storyimg.getWidth()) / 2, 0
						- (storyimg.getHeight() / 3) * storyindex, 0);
				int x = 0;
				int y = 0;
				int h = 0;
				x += width / 2;
				y += storyimg.getHeight() / 3;
				h = f.getHeight();
				// The text clip starts under the image row and is gushiheight tall; lines are
				// drawn from y − stringYOff, one font height apart.
				setClip(g, 0, y, width, gushiheight);
				y -= stringYOff;
				for (int i = 0; i < s.size(); i++) {
					drawOutLineString((String) s.elementAt(i), x, y,
							Graphics.HCENTER | Graphics.TOP, g);
					y += h;
				}
			} else if (storyindex == 3) {
				// Grid: each slot clips one organ cell and draws the sheet shifted so that its
				// column and row organindex[slot] fill the cell. logics holds the matching
				// positions and the slot-to-column mapping it shares with Prompt.
				setClip(g, (width - collect.getWidth()) / 2, (height - collect
						.getHeight()) / 2, collect.getWidth(), collect
						.getHeight());
				drawImage(g, collect, (width - collect.getWidth()) / 2,
						(height - collect.getHeight()) / 2, 0);
				setClip(
						g,
						(width - collect.getWidth()) / 2
								+ (collect.getWidth() / 6),
						height
								- (height - collect.getHeight()) / 2
								- (collect.getHeight() / 3)
								- ((organ.getHeight() / 2) + (organ
										.getHeight() / 4)) * 2, organ.getWidth() / 9, organ.getHeight() / 2);
				drawImage(
						g,
						organ,
						(width - collect.getWidth()) / 2
								+ collect.getWidth() / 6
								- (organ.getWidth() / 9) * 4,
						height
								- (height - collect.getHeight()) / 2
								- (collect.getHeight() / 3)
								- ((organ.getHeight() / 2) + (organ
										.getHeight() / 4)) * 2
								- (organ.getHeight() / 2 * organindex[0]), 0);

				setClip(g, (width - organ.getWidth() / 9) / 2, height
						- (height - collect.getHeight()) / 2
						- (collect.getHeight() / 3) - (organ.getHeight() / 4)
						- ((organ.getHeight() / 2) + (organ.getHeight() / 4))
						* 2, organ.getWidth() / 9, organ.getHeight() / 2);
				drawImage(
						g,
						organ,
						(width - organ.getWidth() / 9) / 2
								- ((organ.getWidth() / 9) * 8),
						height
								- (height - collect.getHeight()) / 2
								- (collect.getHeight() / 3)
								- (organ.getHeight() / 4)
								- ((organ.getHeight() / 2) + (organ
										.getHeight() / 4)) * 2
								- (organ.getHeight() / 2) * organindex[1], 0);

				setClip(g, width - (width - collect.getWidth()) / 2
						- (collect.getWidth() / 6) - organ.getWidth() / 9,
						height - (height - collect.getHeight()) / 2
								- (collect.getHeight() / 3)
								- ((organ.getHeight() / 2) + (organ
										.getHeight() / 4)) * 2, organ.getWidth() / 9, organ.getHeight() / 2);
				drawImage(
						g,
						organ,
						width - (width - collect.getWidth()) / 2 - (collect.getWidth() / 6)
								- (organ.getWidth() / 9) * 6,
						height
								- (height - collect.getHeight()) / 2
								- (collect.getHeight() / 3)
								- ((organ.getHeight() / 2) + (organ
										.getHeight() / 4))
								* 2 - (organ.getHeight() / 2) * organindex[2],
						0);

				setClip(g, (width - collect.getWidth()) / 2
						+ (collect.getWidth() / 6), height
						- (height - collect.getHeight()) / 2
						- (collect.getHeight() / 3) - (organ.getHeight() / 2)
						- (organ.getHeight() / 4), organ.getWidth() / 9,
						organ.getHeight() / 2);
				drawImage(
						g,
						organ,
						(width - collect.getWidth()) / 2
								+ collect.getWidth() / 6
								- (organ.getWidth() / 9) * 2,
						height
								- (height - collect.getHeight()) / 2
								- (collect.getHeight() / 3)
								- (organ.getHeight() / 2)
								- (organ.getHeight() / 4)
								- ((organ.getHeight() / 2) * organindex[3]), 0);

				setClip(g, (width - organ.getWidth() / 9) / 2, height
						- ((height - collect.getHeight()) / 2) - (collect.getHeight() / 3)
						- (organ.getHeight() / 4)
						- ((organ.getHeight() / 2) + (organ.getHeight() / 4))
						* 1, organ.getWidth() / 9, organ.getHeight() / 2);
				drawImage(
						g,
						organ,
						((width - organ.getWidth() / 9) / 2) - ((organ.getWidth() / 9) * 7),
						height
								- (height - collect.getHeight()) / 2
								- (collect.getHeight() / 3)
								- (organ.getHeight() / 4)
								- ((organ.getHeight() / 2) + (organ
										.getHeight() / 4))
								* 1 - (organ.getHeight() / 2) * organindex[4], 0);

				setClip(g, width - (width - collect.getWidth()) / 2
						- (collect.getWidth() / 6) - (organ.getWidth() / 9),
						height - (height - collect.getHeight()) / 2
								- (collect.getHeight() / 3)
								- (organ.getHeight() / 2)
								- (organ.getHeight() / 4), organ.getWidth() / 9,
						organ.getHeight() / 2);
				drawImage(
						g,
						organ,
						width - (width - collect.getWidth()) / 2
								- (collect.getWidth() / 6)
								- (organ.getWidth() / 9) * 4,
						height
								- (height - collect.getHeight()) / 2
								- (collect.getHeight() / 3)
								- (organ.getHeight() / 2)
								- (organ.getHeight() / 4)
								- ((organ.getHeight() / 2) * organindex[5]), 0);

				setClip(g, (width - collect.getWidth()) / 2
						+ (collect.getWidth() / 6), height
						- (height - collect.getHeight()) / 2
						- (collect.getHeight() / 3), organ.getWidth() / 9,
						organ.getHeight() / 2);
				drawImage(g, organ, (width - collect.getWidth()) / 2
						+ (collect.getWidth() / 6), height
						- (height - collect.getHeight()) / 2
						- (collect.getHeight() / 3)
						- ((organ.getHeight() / 2) * organindex[6]), 0);

				setClip(g, (width - organ.getWidth() / 9) / 2, height
						- (height - collect.getHeight()) / 2
						- (collect.getHeight() / 3) - (organ.getHeight() / 4),
						organ.getWidth() / 9, organ.getHeight() / 2);
				drawImage(
						g,
						organ,
						(width - organ.getWidth() / 9) / 2
								- (organ.getWidth() / 9) * 6,
						height - (height - collect.getHeight()) / 2
								- (collect.getHeight() / 3)
								- (organ.getHeight() / 4)
								- ((organ.getHeight() / 2) * organindex[7]), 0);
				setClip(g,
						width - (width - collect.getWidth()) / 2
								- (collect.getWidth() / 6) - organ.getWidth()
								/ 9,
						height - (height - collect.getHeight()) / 2
								- (collect.getHeight() / 3), organ.getWidth() / 9,
						organ.getHeight() / 2);
				drawImage(g, organ, width - (width - collect.getWidth()) / 2
						- (collect.getWidth() / 6)
						- (organ.getWidth() / 9) * 2,
						height - (height - collect.getHeight()) / 2
								- (collect.getHeight() / 3)
								- ((organ.getHeight() / 2) * organindex[8]), 0);

				// The highlight box uses organX/organY, which logics computed earlier in the same
				// frame.
				setClip(g, organX, organY, organbox.getWidth(), organbox
						.getHeight());
				drawImage(g, organbox, organX, organY, 0);

				// Prices below 100000 are drawn from numberimg2 as five digits at y 40: a group
				// cell after the first two digits and qian to the left. Example: 20000 gives tmp
				// 2,0,0,0,0 and is drawn as 20, the group cell, then 000.
				if (!gameOK && money < 100000) {
					for (int i = 0; i < 5; i++) {
						if (i == 0) {
							tmpnum = money;
							tmpbeishu = 1;
						}
						tmpbeishu = tmpbeishu * 10;
						tmp[i] = tmpnum / (100000 / tmpbeishu);
						tmpnum = tmpnum - tmp[i]
								* (100000 / tmpbeishu);
						int kuan = 0;
						if (i >= 2 && i <= 4) {
							kuan = numberimg.getWidth() / 11 * 1;
						}
						setClip(g, (width - numberimg2.getWidth() / 11
								* 5)
								/ 2 + (numberimg2.getWidth() / 11) * i + kuan,
								40, numberimg2.getWidth() / 11, numberimg2
										.getHeight());
						drawImage(g, numberimg2, (width - numberimg2
								.getWidth()
								/ 11 * 5)
								/ 2
								+ (numberimg2.getWidth() / 11)
								* i + kuan - (numberimg2.getWidth() / 11)
								* tmp[i], 40, 0);

						setClip(g, (width - numberimg2.getWidth() / 11
								* 5)
								/ 2
								+ (numberimg2.getWidth() / 11) * 2,
								40, numberimg2.getWidth() / 11, numberimg2
										.getHeight());
						drawImage(g, numberimg2, (width - numberimg2
								.getWidth()
								/ 11 * 5)
								/ 2
								+ ((numberimg2.getWidth() / 11) * 2)
								- (numberimg2.getWidth() / 11) * 10, 40, 0);

						setClip(g, ((width - numberimg2.getWidth() / 11 * 5) / 2)
								- (numberimg2.getWidth() / 11 / 2)
								- qian.getWidth(), 40, qian.getWidth(), qian
								.getHeight());
						drawImage(g, qian, ((width - numberimg2.getWidth()
								/ 11 * 5)
								/ 2)
								- (numberimg2.getWidth() / 11 / 2)
								- qian.getWidth(), 40, 0);
					}
				} else if (!gameOK && money >= 100000) {
					// Prices from 100000 up are drawn as six digits, with the group cell after the
					// first three.
					for (int i = 0; i < 6; i++) {
						if (i == 0) {
							tmpnum = money;
							tmpbeishu = 1;
						}
						tmpbeishu = tmpbeishu * 10;
						tmp[i] = tmpnum / (1000000 / tmpbeishu);
						tmpnum = tmpnum - tmp[i]
								* (1000000 / tmpbeishu);
						int kuan = 0;
						if (i >= 3 && i <= 5) {
							kuan = numberimg.getWidth() / 11 * 1;
						}
						if (i >= 6 && i <= 8) {
							kuan = numberimg.getWidth() / 11 * 2;
						}
						setClip(g, (width - numberimg2.getWidth() / 11
								* 6)
								/ 2 + (numberimg2.getWidth() / 11) * i + kuan,
								40, numberimg2.getWidth() / 11, numberimg2
										.getHeight());
						drawImage(g, numberimg2, (width - numberimg2
								.getWidth()
								/ 11 * 6)
								/ 2
								+ (numberimg2.getWidth() / 11)
								* i + kuan - (numberimg2.getWidth() / 11)
								* tmp[i], 40, 0);

						setClip(g, (width - numberimg2.getWidth() / 11
								* 6)
								/ 2
								+ (numberimg2.getWidth() / 11) * 3,
								40, numberimg2.getWidth() / 11, numberimg2
										.getHeight());
						drawImage(g, numberimg2, (width - numberimg2
								.getWidth()
								/ 11 * 6)
								/ 2
								+ ((numberimg2.getWidth() / 11) * 3)
								- (numberimg2.getWidth() / 11) * 10, 40, 0);

						setClip(g, ((width - numberimg2.getWidth() / 11 * 6) / 2)
								- (numberimg2.getWidth() / 11 / 2)
								- qian.getWidth(), 40, qian.getWidth(), qian
								.getHeight());
						drawImage(g, qian, ((width - numberimg2.getWidth()
								/ 11 * 6)
								/ 2)
								- (numberimg2.getWidth() / 11 / 2)
								- qian.getWidth(), 40, 0);

					}
				}
				// The same ending animation and rising text as during play, drawn over the grid.
				if (gameOK) {
					baiye++;
					g.setColor(0x000000);
					for (int i = 0; i < 10; i++) {
						setClip(g, 0, (Set.height / 10) * i, width, baiye);
						fillRect(g, 0, 0, width, height);
					}

					if (baiye >= Set.height / 10) {
						if (baiye > Set.height / 10
								&& baiye <= Set.height / 10 + 2) {
							setClip(g, (width - bao1.getWidth()) / 2,
									(bao5.getHeight() / 3 - bao1.getHeight() / 2) / 2,
									bao1.getWidth(), bao1.getHeight() / 2);
							drawImage(g, bao1, (width - bao1.getWidth()) / 2,
									(bao5.getHeight() / 3 - bao1.getHeight() / 2) / 2,
									0);

						}
						if (baiye > Set.height / 10 + 2
								&& baiye <= Set.height / 10 + 4) {
							setClip(g, (width - bao1.getWidth()) / 2,
									(bao5.getHeight() / 3 - bao1.getHeight() / 2) / 2,
									bao1.getWidth(), bao1.getHeight() / 2);
							drawImage(
									g,
									bao1,
									(width - bao1.getWidth()) / 2,
									(bao5.getHeight() / 3 - bao1.getHeight() / 2) / 2
											- (bao1.getHeight() / 2), 0);

						}

						if (baiye > Set.height / 10 + 6
								&& baiye <= Set.height / 10 + 8) {
							setClip(g, (width - bao2.getWidth()) / 2,
									(bao5.getHeight() / 3 - bao2.getHeight() / 2) / 2,
									bao2.getWidth(), bao2.getHeight() / 2);
							drawImage(g, bao2, (width - bao2.getWidth()) / 2,
									(bao5.getHeight() / 3 - bao2.getHeight() / 2) / 2,
									0);

						}
						if (baiye > Set.height / 10 + 8
								&& baiye <= Set.height / 10 + 29) {
							setClip(g, (width - bao2.getWidth()) / 2,
									(bao5.getHeight() / 3 - bao2.getHeight() / 2) / 2,
									bao2.getWidth(), bao2.getHeight() / 2);
							drawImage(
									g,
									bao2,
									(width - bao2.getWidth()) / 2,
									(bao5.getHeight() / 3 - bao2.getHeight() / 2) / 2
											- (bao2.getHeight() / 2), 0);

						}
						if (baiye > Set.height / 10 + 11
								&& baiye <= Set.height / 10 + 29) {
							setClip(g, (width - bao3.getWidth()) / 2,
									(bao5.getHeight() / 3 - bao3.getHeight()) / 2,
									bao3.getWidth(), bao3.getHeight());
							drawImage(g, bao3, (width - bao3.getWidth()) / 2,
									(bao5.getHeight() / 3 - bao3.getHeight()) / 2,
									0);

						}
						if (baiye > Set.height / 10 + 17
								&& baiye <= Set.height / 10 + 19) {
							setClip(g, 0,
									(bao5.getHeight() / 3 - bao4.getHeight() / 2) / 2,
									bao4.getWidth() / 2, bao4.getHeight() / 2);
							drawImage(g, bao4, 0,
									(bao5.getHeight() / 3 - bao4.getHeight() / 2) / 2,
									0);

							setClip(g, width - bao4.getWidth() / 2,
									(bao5.getHeight() / 3 - bao4.getHeight() / 2) / 2,
									bao4.getWidth() / 2, bao4.getHeight() / 2);
							drawImage(g, bao4, width - bao4.getWidth() / 2
									- bao4.getWidth() / 2,
									(bao5.getHeight() / 3 - bao4.getHeight() / 2) / 2,
									0);

						}
						if (baiye > Set.height / 10 + 19
								&& baiye <= Set.height / 10 + 29) {
							setClip(g, 0,
									(bao5.getHeight() / 3 - bao4.getHeight() / 2) / 2,
									bao4.getWidth() / 2, bao4.getHeight() / 2);
							drawImage(
									g,
									bao4,
									0,
									(bao5.getHeight() / 3 - bao4.getHeight() / 2) / 2
											- (bao4.getHeight() / 2), 0);

							setClip(g, width - bao4.getWidth() / 2,
									(bao5.getHeight() / 3 - bao4.getHeight() / 2) / 2,
									bao4.getWidth() / 2, bao4.getHeight() / 2);
							drawImage(
									g,
									bao4,
									width - bao4.getWidth() / 2
											- bao4.getWidth() / 2,
									(bao5.getHeight() / 3 - bao4.getHeight() / 2) / 2
											- (bao4.getHeight() / 2), 0);

						}
						if (baiye > Set.height / 10 + 29
								&& baiye <= Set.height / 10 + 31) {
							setClip(g, (width - bao5.getWidth()) / 2, 0,
									bao5.getWidth(), bao5.getHeight() / 3);
							drawImage(g, bao5, (width - bao5.getWidth()) / 2,
									0, 0);
						}

						if (baiye > Set.height / 10 + 31
								&& baiye <= Set.height / 10 + 33) {
							setClip(g, (width - bao5.getWidth()) / 2, 0,
									bao5.getWidth(), bao5.getHeight() / 3);

							drawImage(g, bao5, (width - bao5.getWidth()) / 2,
									0 - bao5.getHeight() / 3, 0);
						}
						if (baiye > Set.height / 10 + 33) {
							setClip(g, (width - bao5.getWidth()) / 2, 0,
									bao5.getWidth(), bao5.getHeight() / 3);

							drawImage(g, bao5, (width - bao5.getWidth()) / 2,
									0 - (bao5.getHeight() / 3) * 2, 0);
						}
					}

					int x = 0;
					int y = 0;
					int h = 0;
					x += width / 2;
					y += (bao5.getHeight() / 3) / 5
							* 4
							+ (height - (bao5.getHeight() / 3) / 5 * 4 - softL
									.getHeight() / 3 * 2);
					h = f.getHeight();
					setClip(g, 0, y - (height - softL.getHeight() / 3 * 4),
							width, height - softL.getHeight() / 3 * 4);
					y -= OKstringYOff;

					for (int i = 0; i < gameOKs.size(); i++) {
						drawOutLineString((String) gameOKs.elementAt(i), x, y,
								Graphics.HCENTER | Graphics.TOP, g);
						y += h;
					}
				}
			}

			else if (storyindex == 4) {
				// Description page: the top half of promptimg, with s in the same text area as the
				// story pages.
				setClip(g, (width - promptimg.getWidth()) / 2, 0, promptimg
						.getWidth(), promptimg.getHeight() / 2);
				drawImage(g, promptimg, (width - promptimg.getWidth()) / 2, 0, 0);
				int x = 0;
				int y = 0;
				int h = 0;
				x += width / 2;
				y += storyimg.getHeight() / 3;
				h = f.getHeight();
				setClip(g, 0, y, width, gushiheight);
				y -= stringYOff;
				for (int i = 0; i < s.size(); i++) {
					drawOutLineString((String) s.elementAt(i), x, y,
							Graphics.HCENTER | Graphics.TOP, g);
					y += h;
				}
			}

			break;
		// Prompt screen: the bottom half of promptimg, the part's cell from the first row at
		// column organX set by logics, and the wrapped text s.
		case Prompt:
			setClip(g, (width - promptimg.getWidth()) / 2, 0, promptimg
					.getWidth(), promptimg.getHeight() / 2);
			drawImage(g, promptimg,
					(width - promptimg.getWidth()) / 2,
					0 - promptimg.getHeight() / 2, 0);

			setClip(g, (width - organ.getWidth() / 9) / 2, promptimg
					.getHeight()
					/ 4, organ.getWidth() / 9, organ.getHeight() / 2);
			drawImage(g, organ, (width - organ.getWidth() / 9) / 2
					- (organ.getWidth() / 9) * organX, promptimg.getHeight()
					/ 4, 0);

			int x = 0;
			int y = 0;
			int h = 0;
			x += width / 2;
			y += storyimg.getHeight() / 3;
			h = f.getHeight();
			setClip(g, 0, y, width, gushiheight);
			y -= stringYOff;
			for (int i = 0; i < s.size(); i++) {
				drawOutLineString((String) s.elementAt(i), x, y,
						Graphics.HCENTER | Graphics.TOP, g);
				y += h;
			}
			break;
		// Each frame adds 10 to the bar. The reset block runs once, on the frame the bar reaches
		// 20, and the screen ends when the bar reaches width, for example after 24 frames for a
		// width of 240.
		case Loading:
			loadingindex += 10;
			// Clears play state and the score, reloads the ending images and the input box,
			// re-wraps the ending text and replaces coin with a new Coins(10, 14). Flags are then
			// set per path: all unearned for a new story or the difficulty path, Menu.readOrgans
			// for a continued story.
			if (loadingindex == 20) {
				coin = null;
				boolmenu = false;
				boolmusic = false;
				boolhelp = false;
				gameOK = false;
				tmplevel = 0;
				levelup = false;
				leveldown = false;
				levelYOff = 0;
				Coins.score = 0;
				baiye = 0;
				gamemenuindex = 0;
				bao1 = null;
				bao2 = null;
				bao3 = null;
				bao4 = null;
				bao5 = null;
				bao1 = Func.crtImg("/bao1");
				bao2 = Func.crtImg("/bao2");
				bao3 = Func.crtImg("/bao3");
				bao4 = Func.crtImg("/bao4");
				bao5 = Func.crtImg("/bao5");
				input = Func.crtImg("/box");
				gameOKs = Func.getSubsection(strOK, f, width / 5 * 4, " ");
				OKstringYOff = 0;
				boolstringyoff = false;
				if (modeindex == 0 && modetwoindex == 0) {
					coin = null;
					coin = new Coins(10, 14);
					coin.init();
					for (int i = 0; i < organindex.length; i++) {
						organindex[i] = 1;
					}
				}
				if (modeindex == 0 && modetwoindex == 1) {
					coin = null;
					coin = new Coins(10, 14);
					coin.init();
					Menu.readOrgans();
				}
				if (modeindex == 1) {
					coin = null;
					coin = new Coins(10, 14);
					coin.init();
					for (int i = 0; i < organindex.length; i++) {
						organindex[i] = 1;
					}

					// Difficulty sets coin.lastMil to 13000, 10000 or 7000.
					if (modelevelindex == 0) {
						coin.lastMil = 13000;
					}
					if (modelevelindex == 1) {
						coin.lastMil = 10000;
					}
					if (modelevelindex == 2) {
						coin.lastMil = 7000;
					}
				}

			}
			// The parts path lands on the grid with music 1; the difficulty path starts play with
			// music 2. Clearing loadingindex lets the next Loading run its reset again.
			if (loadingindex >= width) {
				stringYOff = 0;
				pausedTime = 0;
				if (modeindex == 0 && modetwoindex == 0) {
					storyindex = 3;
					menu.loadmusic(1);
					menu.playmusic();
					status = Story;
					loadingindex = 0;
				}
				if (modeindex == 0 && modetwoindex == 1) {
					storyindex = 3;
					menu.loadmusic(1);
					menu.playmusic();
					status = Story;
					loadingindex = 0;
				}
				if (modeindex == 1) {
					menu.loadmusic(2);
					menu.playmusic();
					status = Newgame;
					loadingindex = 0;
				}
			}
			g.setColor(0x6289);
			setClip(g, 0, 0, width, height);
			fillRect(g, 0, 0, loadingindex, height);
			setClip(g, (width - loading.getWidth()) / 2, (height - loading
					.getHeight()) / 2, loading.getWidth(), loading.getHeight());
			drawImage(g, loading, (width - loading.getWidth()) / 2,
					(height - loading.getHeight()) / 2, 0);
			break;
		// Returns from play to the grid. On the bar's second frame the flags are saved, unless the
		// game had ended, in which case gameOver is cleared instead. The marquee state is reset on
		// every frame.
		case BackLoading:
			loadingindex += 10;
			tmplevel = 0;
			levelup = false;
			leveldown = false;
			levelYOff = 0;
			if (loadingindex == 20) {
				if (!coin.gameOver) {
					Menu.saveOrgans();
				} else {
					coin.gameOver = false;
				}
			}
			if (loadingindex >= width) {
				storyindex = 3;
				menu.loadmusic(1);
				menu.playmusic();
				status = Story;
				loadingindex = 0;
			}
			g.setColor(0x6289);
			setClip(g, 0, 0, width, height);
			fillRect(g, 0, 0, loadingindex, height);
			setClip(g, (width - loading.getWidth()) / 2, (height - loading
					.getHeight()) / 2, loading.getWidth(), loading.getHeight());
			drawImage(g, loading, (width - loading.getWidth()) / 2,
					(height - loading.getHeight()) / 2, 0);
			break;
		// Confirmation text, drawn over the back image in the same text area as the story pages.
		case Tishi:
			int x1 = 0;
			int y1 = 0;
			int h1 = 0;
			x1 += width / 2;
			y1 += storyimg.getHeight() / 3;
			h1 = f.getHeight();
			setClip(g, 0, y1, width, gushiheight);
			y1 -= stringYOff;
			for (int i = 0; i < s.size(); i++) {
				drawOutLineString((String) s.elementAt(i), x1, y1,
						Graphics.HCENTER | Graphics.TOP, g);
				y1 += h1;
			}

			break;
		// level is a sheet of two columns and three rows. Its three difficulty rows are centred
		// around the middle, a third of its height apart and lowered 25 px, with the selected row
		// taken from the right column and the modeStr title above.
		case Levelindex:
			g.setClip(((width - modeStr.getWidth() / 2) / 2)- select.getWidth() / 2,
					(height - level.getHeight()) / 2 - level.getHeight() / 3
					+ (level.getHeight() / 3 )* modelevelindex + 25 
					+ (level.getHeight() / 3 - select.getHeight()) / 2+(level.getHeight() / 3)/2,
					select.getWidth() / 2, select.getHeight());
			g.drawImage(select, ((width - modeStr.getWidth() / 2) / 2)- select.getWidth() / 2,
					(height - level.getHeight()) / 2 - level.getHeight() / 3
					+ (level.getHeight() / 3)* modelevelindex + 25
					+ (level.getHeight() / 3 - select.getHeight()) / 2+(level.getHeight() / 3)/2, 0);
			g.setClip((width - modeStr.getWidth() / 2) / 2
					+ modeStr.getWidth() / 2,
					(height - level.getHeight()) / 2 - level.getHeight() / 3
					+ (level.getHeight() / 3)* modelevelindex + 25
					+ (level.getHeight() / 3 - select.getHeight()) / 2+(level.getHeight() / 3)/2,
					select.getWidth() / 2, select.getHeight());
			g.drawImage(select, (width - modeStr.getWidth() / 2) / 2
					- select.getWidth() / 2+ modeStr.getWidth() / 2,
					(height - level.getHeight()) / 2 - level.getHeight() / 3
					+ (level.getHeight() / 3 )* modelevelindex + 25
					+ (level.getHeight() / 3 - select.getHeight()) / 2+(level.getHeight() / 3)/2, 0);
			g.setClip((width - modeStr.getWidth() / 2) / 2, menuStr
					.getHeight() / 7, modeStr.getWidth() / 2,
					modeStr.getHeight() / 5);
			g.drawImage(modeStr, (width - modeStr.getWidth() / 2) / 2,menuStr.getHeight() / 7, 0);
			// For row i the sheet is drawn i rows above the clip, which shows image row i.
			for (int i = 0; i < 3; i++) {
				if (modelevelindex != i) {
					g.setClip((width - level.getWidth() / 2) / 2,
							(height - level.getHeight()) / 2
							- level.getHeight() / 3
							+ (level.getHeight() / 3 )* i
							+ 25 + (level.getHeight() / 3) /2,
							level.getWidth() / 2, level.getHeight() / 3);
					g.drawImage(
							level,
							(width - level.getWidth() / 2) / 2,
							(height - level.getHeight()) / 2
							- level.getHeight() / 3
							+ (level.getHeight() / 3) * i
							- (level.getHeight() / 3) * i							
							+ 25 + (level.getHeight() / 3)/2 , 0);
				}
			}
			g.setClip((width - level.getWidth() / 2) / 2,
					(height - level.getHeight()) / 2 - level.getHeight() / 3
					+ (level.getHeight() / 3 )* modelevelindex + 25 + (level.getHeight() / 3) /2,
					level.getWidth() / 2, level.getHeight() / 3);
			g.drawImage(
					level,
					(width - level.getWidth() / 2) / 2
					- level.getWidth() / 2,
					(height - level.getHeight()) / 2
					- level.getHeight() / 3
					+ (level.getHeight() / 3)* modelevelindex							
					- (level.getHeight() / 3) * modelevelindex
					+ 25 + (level.getHeight() / 3) /2, 0);
			break;
		}
	}

	/**
	 * 读取资源文件
	 */
	void loadRes() {
		// Loads every screen image through Func.crtImg. Nulling the fields first drops the old
		// references before the new images are created.
		back = null;
		gameback = null;
		softL = null;
		softR = null;
		menuStr = null;
		modeStr = null;
		select = null;
		numberimg = null;
		numberimg2 = null;
		storyimg = null;
		promptimg = null;
		loading = null;
		clearance = null;
		collect = null;
		organ = null;
		organbox = null;
		gameStr = null;
		qian = null;
		level = null;
		back = Func.crtImg("/back");
		gameback = Func.crtImg("/gameback");
		softL = Func.crtImg("/softL");
		softR = Func.crtImg("/softR");
		menuStr = Func.crtImg("/menuStr");
		modeStr = Func.crtImg("/modeStr");
		select = Func.crtImg("/select");
		numberimg = Func.crtImg("/number");
		numberimg2 = Func.crtImg("/number2");
		storyimg = Func.crtImg("/story");
		promptimg = Func.crtImg("/prompt");
		loading = Func.crtImg("/loading");
		clearance = Func.crtImg("/clearance");
		collect = Func.crtImg("/collect");
		organ = Func.crtImg("/organ");
		organbox = Func.crtImg("/organbox");
		gameStr = Func.crtImg("/gameStr");
		level = Func.crtImg("/level");
		qian = Func.crtImg("/qian");

		// Computed last because it needs softL and promptimg. For example, height 320 with softL
		// 60 tall and promptimg 120 tall gives 320 − 60 − 60 = 200.
		gushiheight = height - softL.getHeight() - promptimg.getHeight() / 2;
	}

	/**
	 * Called when the canvas is shown again, but acts only after a hideNotify (game == 1). It
	 * restarts music on the play and story screens, closes the pausedTime toggle and clears
	 * boolmenu so play continues.
	 */
	public void showNotify() {
		if (game == 1) {
			if (status == Newgame || status == Story || status == 9999) {
			menu.playmusic();
			}
			pausedTime = System.currentTimeMillis() - pausedTime;
			boolmenu = false;
		}

	}

	/**
	 * Called when the canvas is hidden: sets menu.mp to level 0 and stops it, opens the pausedTime
	 * toggle and sets boolmenu so play is paused.
	 */
	public void hideNotify() {
		
		menu.mp.setLevel(0);
		menu.mp.stop();
		pausedTime = System.currentTimeMillis() - pausedTime;
		boolmenu = true;
		game = 1;
	}

	/**
	 * These helpers add screenOffX/screenOffY so callers can work in logical coordinates; the
	 * direct g.* calls elsewhere in this class pass coordinates through unchanged.
	 */
	static void fillRect(Graphics g, int x, int y, int w, int h) {
		g.fillRect(screenOffX + x, screenOffY + y, w, h);
	}

	static void drawRect(Graphics g, int x, int y, int w, int h) {
		g.drawRect(screenOffX + x, screenOffY + y, w, h);
	}

	static void setClip(Graphics g, int x, int y, int w, int h) {
		g.setClip(screenOffX + x, screenOffY + y, w, h);
	}

	static void drawImage(Graphics g, Image img, int x, int y, int style) {
		g.drawImage(img, screenOffX + x, screenOffY + y, style);
	}
	static void drawString(Graphics g, String s, int x, int y, int style) {
		g.drawString(s, screenOffX + x, screenOffY + y, style);
	}
	static void drawOutLineString(String s, int x, int y, int style, Graphics g) {
		Func.drawOutLineString(s,screenOffX + x, screenOffY + y, style, g);
	}

	/**
	 * Returning false leaves the event unconsumed.
	 */
	public boolean keyChar(char ch, int keyCode, int time) {
		return false;
	}

	/**
	 * Keypad.key gives the key's character. 4098 becomes SOFT_L and 27 (escape) becomes SOFT_R,
	 * and both are consumed. During name entry, 'A'..'Z' (65..90) go to InputClass.getFullChar as
	 * 0..25, 8 (backspace) erases, and every key is consumed. Otherwise false lets the canvas
	 * callbacks handle the key.
	 */
	public boolean keyDown(int keyCode, int time) {
		int key = Keypad.key(keyCode);
		if (key == 4098) {
			keyPressed(SOFT_L);
			return true;
		} else {
			if (key == 27) {
				keyPressed(SOFT_R);
				return true;
			} else {
				if (status == Newgame && coin.gameOver && boolscore) {
					if (key <= 90 && key >= 65) {
						InputClass.getFullChar(key - 65);
					} else if (key == 8) {
						InputClass.erase();
					}
					return true;
				}
			}
		}
		return false;
	}

	public boolean keyRepeat(int keyCode, int time) {
		return false;
	}

	public boolean keyStatus(int keyCode, int time) {
		return false;
	}

	public boolean keyUp(int keyCode, int time) {
		return false;
	}
}
