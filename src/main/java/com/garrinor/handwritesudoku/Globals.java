/*
 * Static fields that the game's screens read and write directly, so every value lives as long as
 * the process. setupLayout turns a view size into the board, cell, candidate, number pad and
 * stroke sizes, and applySettings copies the stored settings into the flags and picks the night or
 * day colours. setupLayout reads marginSize, which applySettings sets, so a changed margin only
 * takes effect when applySettings runs before the next setupLayout. The remaining helpers are thin
 * wrappers over the display metrics, Integer and Math.
 */
package com.garrinor.handwritesudoku;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;

/**
 * Shared state of every screen: the layout sizes derived from the view size, the settings and
 * colours in force, the texts and counters of the game, and the boards, which are built once so
 * that the game survives its activity being recreated.
 */
public class Globals {

	// ============================== Layout ==============================

	public static int screenWidth, screenHeight, lastScreenHeight, maxDimension;
	/**
	 * Set only by setupLayout. The board is nine cells of cellSize, so integer division can leave
	 * it up to eight pixels narrower than the space inside the margins.
	 */
	public static int boardSize, cellSize, boardOffsetX, boardOffsetY, boardMargin;
	public static int cellCenterX, cellTextBaseline, numberCenter, cellInnerSize, digitTextSize;
	public static int numberX, numberY, numberTextSize;
	public static int candidateColumn1X, candidateColumn2X, candidateColumn3X;
	public static int candidateRow1Y, candidateRow2Y, candidateRow3Y, candidateTextSize;
	public static int noteMarginX, noteRight, noteBaseline, noteLineWidth, notePadding;
	public static int padCellSize, padWidth, padHeight, padCenterX, padBaseline;
	public static int strokeWidth;
	/** Hint paths, about 170 x 280 units, are divided by this, so a digit spans about 2.5 cells */
	public static float strokeScale = 1f;

	/** The colour wheel's outer radius and centre radius, read once when ColorWheelView loads */
	public static int colorWheelRadius = (int) (100 * Resources.getSystem().getDisplayMetrics().density);
	/**
	 * Both are dp amounts multiplied by the system display density and truncated to whole pixels;
	 * setupLayout never changes them.
	 */
	public static int colorWheelCenterRadius = (int) (32 * Resources.getSystem().getDisplayMetrics().density);

	/** The highest level id */
	public static int maxLevel = 5;

	// ============================== Settings ==============================

	/** Margin around the board, in percent of the view's shorter side */
	public static int marginSize = 4;
	/**
	 * Filled by applySettings; repeatRestoresValue is the inverse of the force-clear setting, and
	 * it decides whether writing a digit over its own pencil mark brings the value back or empties
	 * the cell.
	 */
	public static boolean showTrivialErrors, darkTheme, thickLines, autoAnnotations, repeatRestoresValue, buttonPanel;
	public static int backgroundId, symmetry;

	// ============================== Colours ==============================

	public static int backgroundMainColor = 0xD0FFFFFF;
	public static int backgroundAltColor = 0xD0E4ECF4;
	public static int givenNumberColor = Color.BLACK;
	public static int userNumberColor = 0xFF1040C0;
	public static int candidateNumberColor = 0xFF505050;
	public static int backgroundColor = Color.WHITE;
	public static int gridLineColor = Color.BLACK;
	public static int gridShadeColor = Color.GRAY;
	public static int padColor = 0xFF3050A0;
	// Overlays, the same in both themes: conflict, highlight and the six marks
	public static int conflictColor = 0x80FF0000;
	public static int highlightColor = 0x80FFB000;
	public static int greenMarkColor = 0x6000C000;
	public static int blueMarkColor = 0x600050FF;
	public static int magentaMarkColor = 0x60FF00FF;
	public static int cyanMarkColor = 0x6000E0E0;
	// The main menu's look
	public static int cellNormalColor, boardTextColor, boardBackgroundColor, boardBorderColor;

	// ============================== Game state ==============================

	/** The level name shown, and the saved game */
	public static String levelName = "", savedGame = "";
	public static String writeNumberStartText, writeNumberEndText, writeNoteText, clearCellText, clearNoteText, symmetricNumbersText;
	public static String loadingLastGameText, pickColorText, zeroWritesAllNotesText;
	/**
	 * RateUsCounter compares these two counts when it decides whether to set showRatePrompt.
	 */
	public static long recognizedStrokes, unrecognizedStrokes;
	public static boolean showRatePrompt, showZoneSequence, showGuides, pickLastPuzzle, skipGenerate, symmetric;

	// Puzzles per level, 81 characters each, '.' for an empty cell, givens symmetric about the
	// centre: A easy, B medium, C hard, D harder, E nightmare, F hard+
	public static String puzzleSetA = "1.3.94.26.546...9...95...3...298.1.4.981.326.5.1.263...8...19...2...861.31.25.8.7" +
			"5..384.....6..5.3738.7..41.2....357..5146932..382....9.93..1.4662.9..7.....642..3" +
			"..794.....2673.945....5..236...754...7561389...189...654..6....762.8931.....276.." +
			".54.831...9.6..3.23279....84.38....12.93.74.55....29.61....48797.2..8.6...573.21.";
	/**
	 * Like set A, each set joins four 81-character puzzles end to end;
	 * PuzzleGenerator.loadFromString takes one of them, or the last one when pickLastPuzzle is
	 * set.
	 */
	public static String puzzleSetB = "...4..8..81...72...4..2.17.4..26...35..1.4..26...98..1.98.1..5...47...26..6..2..." +
			"483.5.2...2.....65..9.3...88...6.9...6.3.2.7...7.1...61...2.6..29.....3...6.4.592" +
			"8...5..........4782.9481...5.3..82.1.8.....5.4.21..6.7...8147.2128..........2...5" +
			".....258.3.695.1.7..5..69.3...8..3...2..4..7...3..1...6.27..8..1.8.947.5.576.....";
	public static String puzzleSetC = ".1..6...47.259..3.....17.5.6.3.......41...36.......7.2.2.98.....9..415.75...2..8." +
			"...5..46.7...4.2.3.....18.5.84...9..6.9...3.8..2...64.8.71.....3.5.8...9.96..3..." +
			"...12..8483....9...12.8...66.1..2....9.....2....8..1.74...6.79...8....5375..31..." +
			".8...39..23..71.....1..6.7.8.2.67..3.........7..59.6.8.2.7..5.....63..91..91...6.";
	public static String puzzleSetD = ".4...9...6.....38.1.5.8..6....4..9..26.....53..9..1....3..7.2.1.28.....5...2...4." +
			"....9..8.2...5.3..935..1....9...7..34.......63..5...4....9..714..2.7...5.8..4...." +
			".....3..26.1.5..3...987.6......2...7.5.....4.9...8......3.978...4..3.7.18..2....." +
			".68...1.2......8..52.6.1........7.6...58.24...4.3........5.9.18..9......3.1...74.";
	public static String puzzleSetE = "......28...39.4.5.6....1.........59.1.9...6.7.37.........3....9.2.4.91...58......" +
			"...96.3....52.8.....8.....46.9...4...1.....8...3...7.64.....5.....7.92....7.46..." +
			"...7...5.1......2.....3.486...5...39..9...8..45...6...516.2.....3......8.7...4..." +
			"..29.....78.1...4..9....8..253.8.................9.731..8....1..1...5.93.....96..";
	public static String puzzleSetF = "..43...8..93...6.157.........86...53...7.3...35...14.........384.6...97..3...25.." +
			"...51..7.6..2.35....17..2..27....61...........86....39..8..21....29.1..8.6..84..." +
			"6.....7.4.7.9.3.2...1.7.6..7...3..1.4.......2.5..2...7..3.9.4...6.3.5.9.9.8.....3" +
			".8....9....658..4......6.253.4..7.5.5.......9.1.4..6.762.7......9..235....8....9.";

	// ============================== Shared objects ==============================

	public static PuzzleGenerator puzzleGenerator = new PuzzleGenerator();
	/**
	 * board holds the player's grid and solution the full answer; PuzzleGenerator compares the two
	 * in markConflicts and boardsEqual.
	 */
	public static SudokuBoard board = new SudokuBoard(0, 0, 1);
	public static SudokuBoard solution = new SudokuBoard(0, 0, 1);
	public static LabelSet labels = new LabelSet();
	public static Bitmap boardBitmap, backgroundBitmap;

	/**
	 * Derives every size from the view's size and the margin setting. Before any layout is known
	 * (w or h 0), the display's size is used.
	 */
	public static void setupLayout(int w, int h) {
		// If either side is 0, both sides are taken from the display, not only the missing one.
		if (w <= 0 || h <= 0) {
			DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
			w = metrics.widthPixels;
			h = metrics.heightPixels;
		}
		screenWidth = w;
		screenHeight = h;
		// Worked example for 320 x 400 at marginSize 4: boardMargin = 320 * 4 / 100 = 12, cellSize
		// = (320 - 24) / 9 = 32, boardSize = 288, boardOffsetX = (320 - 288) / 2 = 16 and
		// boardOffsetY = 12.
		boardMargin = smaller(w, h) * marginSize / 100;
		// larger keeps cellSize at least 1 even when the margins take the whole side, so later
		// divisions by cellSize, such as strokeScale, never yield an infinite value.
		cellSize = larger(1, (smaller(w, h) - 2 * boardMargin) / 9);
		boardSize = cellSize * 9;
		// The board is centred horizontally but placed at the top margin vertically; in the
		// example this leaves 400 - 12 - 288 = 100 pixels free below it.
		boardOffsetX = (w - boardSize) / 2;
		boardOffsetY = boardMargin;
		cellInnerSize = cellSize - 2;

		// A big centred digit
		numberTextSize = digitTextSize = cellSize * 3 / 4;
		// The chained assignments give one value several names. With cellSize 32 the digit is 24
		// pixels tall, centred at 16, with its baseline at 24.
		numberX = cellCenterX = numberCenter = cellSize / 2;
		numberY = cellTextBaseline = cellSize * 76 / 100;

		// Candidates in three columns and three rows
		candidateTextSize = cellSize * 3 / 10;
		// With cellSize 32 the columns fall at 5, 16 and 26 and the rows at 8, 19 and 30, each
		// rounded down by integer division.
		candidateColumn1X = noteMarginX = cellSize / 6;
		candidateColumn2X = cellSize / 2;
		candidateColumn3X = noteRight = cellSize * 5 / 6;
		candidateRow1Y = noteBaseline = cellSize * 27 / 100;
		candidateRow2Y = cellSize * 60 / 100;
		candidateRow3Y = cellSize * 94 / 100;
		noteLineWidth = 1;
		notePadding = cellSize / 12;

		// The number pad: two rows of five
		padCellSize = cellSize * 3 / 2;
		// With cellSize 32 each pad square is 48, so the pad measures 240 by 96; NumberPad.digitAt
		// maps touches on that rectangle to the digits 1 to 10.
		padWidth = padCellSize * 5;
		padHeight = padCellSize * 2;
		padCenterX = padCellSize / 2;
		padBaseline = padCellSize * 85 / 100;

		// Never thinner than 2 pixels; cellSize 32 gives 5.
		strokeWidth = larger(2, cellSize / 6);
		// Scales inversely with the cell size: 112 / 32 = 3.5 in the example.
		strokeScale = 112f / cellSize;
	}

	/** Reads the settings into the fields the game reads, and picks the light or night colours */
	public static void applySettings(Context context) {
		// The order of these reads does not matter, but marginSize only reaches the layout at the
		// next setupLayout call.
		marginSize = Settings.getMarginSize(context);
		showTrivialErrors = Settings.isTrivialErrorShown(context);
		darkTheme = Settings.isNightMode(context);
		thickLines = Settings.isThickLines(context);
		backgroundId = Settings.getBackgroundId(context);
		autoAnnotations = Settings.isAutoAnnotations(context);
		repeatRestoresValue = !Settings.isForceClear(context);
		symmetry = Settings.getSymmetry(context);
		buttonPanel = Settings.isButtonPanel(context);

		// Every colour is chosen again from darkTheme, so leaving night mode brings back the day
		// values that the field initialisers hold. The overlay colours and the main menu's colours
		// are not touched here.
		backgroundMainColor = darkTheme ? 0xD0202020 : 0xD0FFFFFF;
		backgroundAltColor = darkTheme ? 0xD0303C50 : 0xD0E4ECF4;
		givenNumberColor = darkTheme ? Color.WHITE : Color.BLACK;
		userNumberColor = darkTheme ? 0xFF80B8FF : 0xFF1040C0;
		candidateNumberColor = darkTheme ? 0xFFB0B0B0 : 0xFF505050;
		backgroundColor = darkTheme ? Color.BLACK : Color.WHITE;
		gridLineColor = darkTheme ? Color.LTGRAY : Color.BLACK;
		gridShadeColor = darkTheme ? Color.DKGRAY : Color.GRAY;
		padColor = darkTheme ? 0xFF404858 : 0xFF3050A0;
	}

	public static void updateMaxDimension(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Takes the longer display side, so the value is the same in portrait and landscape.
		maxDimension = larger(metrics.widthPixels, metrics.heightPixels);
	}

	/** The display size: x holds the width, y the height */
	public static Position getScreenSize(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		Position size = new Position();
		size.x = metrics.widthPixels;
		size.y = metrics.heightPixels;
		return size;
	}

	public static boolean isLandscape(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	public static String intToString(int value) {
		return Integer.toString(value);
	}

	/** A string that is no number gives 0 */
	public static int parseIntValue(String value) {
		try {
			// Spaces around the number are dropped, so ' 12 ' gives 12. '12a', an empty string and
			// a value outside int range all throw NumberFormatException and therefore give 0.
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static String pickString(boolean condition, String whenTrue, String whenFalse) {
		return condition ? whenTrue : whenFalse;
	}

	public static String reverseString(String value) {
		return new StringBuilder(value).reverse().toString();
	}

	public static int larger(int a, int b) {
		return Math.max(a, b);
	}

	public static int smaller(int a, int b) {
		return Math.min(a, b);
	}
}
