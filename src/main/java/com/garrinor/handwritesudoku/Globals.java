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

	public static int screenWidth, screenHeight, lastScreenSize, maxDimension;
	public static int boardSize, cellSize, boardOffsetX, boardOffsetY, boardMargin;
	public static int cellCenterX, cellTextBaseline, numberCenter, cellInnerSize, digitTextSize;
	public static int numberX, numberY, numberTextSize;
	public static int candidateColumn1X, candidateColumn2X, candidateColumn3X;
	public static int candidateRow1Y, candidateRow2Y, candidateRow3Y, candidateTextSize;
	public static int noteMarginX, noteRight, noteBaseline, noteLineWidth, notePadding;
	public static int paletteCellSize, paletteWidth, paletteHeight, paletteCenterX, paletteBaseline;
	public static int strokeWidth;
	/** Hint paths, about 170 x 280 units, are divided by this, so a digit spans about 2.5 cells */
	public static float strokeScale = 1f;

	/** The colour wheel's outer radius and centre radius, read once when ColorWheelView loads */
	public static int keypadHeight = (int) (100 * Resources.getSystem().getDisplayMetrics().density);
	public static int keypadCellSize = (int) (32 * Resources.getSystem().getDisplayMetrics().density);

	/** The highest level id */
	public static int defaultBorderWidth = 5;

	// ============================== Settings ==============================

	/** Margin around the board, in percent of the view's shorter side */
	public static int scaleFactor = 4;
	public static boolean vibrateOn, darkTheme, showGridLines, showTimer, hideMistakes, showPossibilities;
	public static int themeIndex, inputMode;

	// ============================== Colours ==============================

	public static int backgroundMainColor = 0xD0FFFFFF;
	public static int backgroundAltColor = 0xD0E4ECF4;
	public static int givenNumberColor = Color.BLACK;
	public static int userNumberColor = 0xFF1040C0;
	public static int candidateNumberColor = 0xFF505050;
	public static int numberColor = Color.WHITE;
	public static int givenColor = Color.BLACK;
	public static int givenNoteColor = Color.GRAY;
	public static int shadowColor = 0xFF3050A0;
	// Overlays, the same in both themes: conflict, highlight and the six marks
	public static int gridLineMainColor = 0x80FF0000;
	public static int gridLineAltColor = 0x80FFB000;
	public static int gridLineBoldColor = 0x6000C000;
	public static int boxLineColor = 0x600050FF;
	public static int selectionLineColor = 0x60FF00FF;
	public static int errorLineColor = 0x6000E0E0;
	// The main menu's look
	public static int cellNormalColor, boardTextColor, boardBackgroundColor, boardBorderColor;

	// ============================== Game state ==============================

	/** The level name shown, and the saved game */
	public static String lastInputText = "", draftText = "";
	public static String hintText, errorText, statusText, messageText, titleText, summaryText;
	public static String resultText, pendingText, detailText;
	public static long lastPlayTime, totalPlayTime;
	public static boolean isNewGame, hintsVisible, animationsEnabled, isPaused, isSolved, hapticsOn;

	// Puzzles per level, 81 characters each, '.' for an empty cell: A easy, B medium, C hard,
	// D harder, E nightmare, F hard+
	public static String puzzleSetA = "..518.9.......5..71.3276...9127..543..752.16.5.8..4..2.51.3267963..9725...9..1..." +
			"3946.58......4..23.5.3.86..8...36194.4..8....2..7.43..4.98....553.41...661.95.4.." +
			"..3..4.7197.5.83.4.18.23..6.698..1........9671...95238..5..7..27214.9.53.34..67.." +
			"8.31.67..7....93.81..73..594....28...1....46796.87..2.....65.81.2.3.1..45..2.7.3.";
	public static String puzzleSetB = ".....7..2.9.51....7..29...3.4.13...55.16.4.2..8.....46.2....638..3...9.49.83....1" +
			"..76.3.8.2...7.4....54..769149.5..2652..6.......2.81...81...64..7............4.38" +
			"5...4.9...7.....144.679..853..17.54..5.8....3.9..35..8.3.4.7..97..3..4...42......" +
			".873............96...1...82.93.74.6.6.1.854.3.2.6..957......1.841..6.2....2.1..7.";
	public static String puzzleSetC = ".....9..5......6.9..2..7...5..63.19.....71..33.7.94..8.91.568.27.3....4...5.1...." +
			"...46..1.84....6.3..6.....5.8.1.7..6..2...9.......618.4..2..7.......9.6..57.1.49." +
			".182..74....1......4......6...6...1.2....7...1.6.453.2.64.28....5..6.283..2...4.9" +
			"........192..48.6.6...32.....4..52..28....95..96...8...7.8....2.5..6..934.9......";
	public static String puzzleSetD = "......58....82........179..2...8..7..4...9.....83.....8.35.....4.61..89...1...63." +
			"9......3.2.8.1.7.6.3....5..69......872....6.....46...2...3......7..9.325.1.8....." +
			"3.7...4.6..1.4.5....9....3.7..9.1.2..8...43...1..5..6....78..4..........6....9.87" +
			".............54..9.4..8..2.2...46.......35.817....8.....186.9.5.5......7.74.1.6..";
	public static String puzzleSetE = "...2.......3.....48.7..92....8..3.5...51..6..2.....3...3..718......6..93.1..9...." +
			"4.2.....3...5..9...8.....7.15.8.4...........7....3.1..5.43.1....6....3.8..7.5...2" +
			".....3..6..3..2.9.5...7..21...8.1.6.....3..18..54.....2.4..59.....2.7.......1...." +
			"..6...54.....2...89............5.8...251.36..7....4..96....9....1..8..95........2";
	public static String puzzleSetF = "..2.1..95......87.....9.....5.........7652.8.2.6.74...92...65..7.58.....1.......3" +
			"239.......7.46.3......3..7......61..6.3.......5..12.8..41..8..5.....4.2...8...74." +
			"..957.....2.3......6...4..7......95...6...8.2.8.19......5..2...1..9.76.42..6..5.." +
			"81......5.3...692...41.........8....19...7....4....217..1.9.75.2...7.1.....315.8.";

	// ============================== Shared objects ==============================

	public static PuzzleGenerator puzzleStore = new PuzzleGenerator();
	public static SudokuBoard smallBoardGeometry = new SudokuBoard(0, 0, 1);
	public static SudokuBoard paletteGeometry = new SudokuBoard(0, 0, 1);
	public static LabelSet statsStore = new LabelSet();
	public static Bitmap boardBitmap, cellBitmap;

	/**
	 * Derives every size from the view's size and the margin setting. Before any layout is known
	 * (w or h 0), the display's size is used.
	 */
	public static void setupLayout(int w, int h) {
		if (w <= 0 || h <= 0) {
			DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
			w = metrics.widthPixels;
			h = metrics.heightPixels;
		}
		screenWidth = w;
		screenHeight = h;
		boardMargin = smaller(w, h) * scaleFactor / 100;
		cellSize = larger(1, (smaller(w, h) - 2 * boardMargin) / 9);
		boardSize = cellSize * 9;
		boardOffsetX = (w - boardSize) / 2;
		boardOffsetY = boardMargin;
		cellInnerSize = cellSize - 2;

		// A big centred digit
		numberTextSize = digitTextSize = cellSize * 3 / 4;
		numberX = cellCenterX = numberCenter = cellSize / 2;
		numberY = cellTextBaseline = cellSize * 76 / 100;

		// Candidates in three columns and three rows
		candidateTextSize = cellSize * 3 / 10;
		candidateColumn1X = noteMarginX = cellSize / 6;
		candidateColumn2X = cellSize / 2;
		candidateColumn3X = noteRight = cellSize * 5 / 6;
		candidateRow1Y = noteBaseline = cellSize * 27 / 100;
		candidateRow2Y = cellSize * 60 / 100;
		candidateRow3Y = cellSize * 94 / 100;
		noteLineWidth = 1;
		notePadding = cellSize / 12;

		// The number pad: two rows of five
		paletteCellSize = cellSize * 3 / 2;
		paletteWidth = paletteCellSize * 5;
		paletteHeight = paletteCellSize * 2;
		paletteCenterX = paletteCellSize / 2;
		paletteBaseline = paletteCellSize * 85 / 100;

		strokeWidth = larger(2, cellSize / 6);
		strokeScale = 112f / cellSize;
	}

	/** Reads the settings into the fields the game reads, and picks the light or night colours */
	public static void applySettings(Context context) {
		scaleFactor = Settings.getMarginSize(context);
		vibrateOn = Settings.isTrivialErrorShown(context);
		darkTheme = Settings.isNightMode(context);
		showGridLines = Settings.isThickLines(context);
		themeIndex = Settings.getBackgroundId(context);
		showTimer = Settings.isAutoAnnotations(context);
		hideMistakes = !Settings.isForceClear(context);
		inputMode = Settings.getSymmetry(context);
		showPossibilities = Settings.isButtonPanel(context);

		backgroundMainColor = darkTheme ? 0xD0202020 : 0xD0FFFFFF;
		backgroundAltColor = darkTheme ? 0xD0303C50 : 0xD0E4ECF4;
		givenNumberColor = darkTheme ? Color.WHITE : Color.BLACK;
		userNumberColor = darkTheme ? 0xFF80B8FF : 0xFF1040C0;
		candidateNumberColor = darkTheme ? 0xFFB0B0B0 : 0xFF505050;
		numberColor = darkTheme ? Color.BLACK : Color.WHITE;
		givenColor = darkTheme ? Color.LTGRAY : Color.BLACK;
		givenNoteColor = darkTheme ? Color.DKGRAY : Color.GRAY;
		shadowColor = darkTheme ? 0xFF404858 : 0xFF3050A0;
	}

	public static void updateMaxDimension(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		maxDimension = larger(metrics.widthPixels, metrics.heightPixels);
	}

	/** The display size: row holds the width, column the height */
	public static Position getScreenSize(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		Position size = new Position();
		size.row = metrics.widthPixels;
		size.column = metrics.heightPixels;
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
