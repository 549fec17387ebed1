/*
 * Runs the handwriting Sudoku game screen. It builds a MyView board view and wires the three
 * bottom buttons and an options menu to actions on the shared Globals board, solution and puzzle
 * generator, while a GameTimer's ticks update a label. Game state, pen colour, level name and
 * index, elapsed time and stroke-recognition counters are kept in one private SharedPreferences
 * file: onCreate reads them, and onPause, onStop and onSaveInstanceState write them back. Picking
 * a difficulty in the New Game submenu calls startLevel, which loads a puzzle, resets the timer
 * and records the level. When a solve is reported through onToggle, the timer stops, everything is
 * saved and the Congratulations screen opens with the level and time.
 */
package com.garrinor.handwritesudoku;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garrinor.stubs.Stubs;

/**
 * Acts as the TimeListener for timer ticks, the ToggleListener for solve results and the
 * ColorPickListener for the pen-colour dialog, so those helpers call back into this activity.
 */
public class HandWriteSudoku extends Activity implements TimeListener, ToggleListener, ColorPickListener {
	private LinearLayout adsContainer;
	public MyView gameView;
	public TextView leftText;
	public Button undoButton;
	public Button checkButton;
	public Button menuButton;
	private TextView timerLabel;
	/**
	 * Set in onCreateOptionsMenu so that onPrepareOptionsMenu can look items up by id. It stays
	 * null until the menu is first built.
	 */
	public Menu menu;
	/**
	 * Built with this activity as its TimeListener, so its updates arrive in onTick.
	 */
	private GameTimer timer = new GameTimer(this);
	/**
	 * Difficulty id of the current game, or -1 when none was given. onCreate replaces -1 with the
	 * stored index, which itself defaults to -1. The value is saved under ultimoJuegoNivelInt and
	 * sent along with a solve.
	 */
	private int level = -1;
	
	/**
	 * Any exception from opening the menu is caught and printed instead of being passed up.
	 */
	void openMenu() {
		try {
			openOptionsMenu();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onColorSelected(int color) {
		gameView.strokePaint.setColor(color);
		savePenColor(color);
	}
	
	/**
	 * onResume starts the timer whether or not a puzzle is loaded. When nothing is loaded, for
	 * example after Solve cleared the flag, the first tick stops the timer again and leaves the
	 * label unchanged.
	 */
	@Override
	public void onTick(long elapsedMilliseconds) {
		if(!Globals.puzzleGenerator.loaded) {
			timer.stop();
		} else {
			timerLabel.setText(TimeFormatter.formatElapsedMillis(elapsedMilliseconds));
		}
	}
	
	/**
	 * Every save method in this class uses commit, which writes synchronously on the calling
	 * thread.
	 */
	public void saveLastLevelName(String lastLevelName) {
		SharedPreferences prefs = getSharedPreferences("PreferenciasHandWriteS", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("ultimoJuegoNivel", lastLevelName);
		editor.commit();
	}
	
	/**
	 * loadFromString fills Globals.board and Globals.solution from the chosen puzzle set, and
	 * generate then works on that same pair. Callers must assign the level field first, because
	 * saveLevelIndex stores it as it stands. The timer is reset and the label is refreshed before
	 * counting starts again.
	 */
	void startLevel(String board, String caption) {
		Globals.puzzleGenerator.loadFromString(Globals.board, Globals.solution, board);
		Globals.puzzleGenerator.generate(Globals.board, Globals.solution);
		gameView.drawBoard(true);
		// Every action in this class that redraws the board also clears the number pad selection.
		gameView.numberPad.selected = false;
		Globals.levelName = caption;
		saveLastLevelName(caption);
		saveLevelIndex(level);
		leftText.setText(caption);
		timer.reset();
		timerLabel.setText(TimeFormatter.formatElapsedMillis(timer.elapsed()));
		timer.start();
	}
	
	@Override
	public void onToggle(boolean solved){
		// The timer stops before saving so that saveTimer stores the final time. When solved is
		// false, only the stop and the save happen.
		timer.stop();
		saveAll();
		
		if (solved) {
			Intent youWonIntent = new Intent(this, Congratulations.class);
			youWonIntent.putExtra("com.garrinor.congratulations.level", level);
			youWonIntent.putExtra("com.garrinor.congratulations.time", timer.elapsed());

			startActivity(youWonIntent);
		}
	}
	
	/**
	 * requestWindowFeature only works before content is set, so onCreate calls this before
	 * setContentView, and only in landscape. It turns on fullscreen and lets the layout extend
	 * beyond the screen limits.
	 */
	public void setupWindow() {
		requestWindowFeature(Window.FEATURE_PROGRESS);
		Window window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}
	
	public void savePenColor(int color) {
		SharedPreferences prefs = getSharedPreferences("PreferenciasHandWriteS", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("colorDelLapiz", color);
		editor.commit();
	}

	/**
	 * Returns red when no colour has been stored.
	 */
	public int getPenColor() {
		SharedPreferences prefs = getSharedPreferences("PreferenciasHandWriteS", MODE_PRIVATE);
		return prefs.getInt("colorDelLapiz", Color.RED);
	}
	
	public void saveLevelIndex(int levelIndex) {
		SharedPreferences prefs = getSharedPreferences("PreferenciasHandWriteS", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("ultimoJuegoNivelInt", levelIndex);
		editor.commit();
	}
	
	public void saveTimer() {
		SharedPreferences prefs = getSharedPreferences("PreferenciasHandWriteS", MODE_PRIVATE);
		SharedPreferences.Editor edicion = prefs.edit();
		edicion.putLong("timerMilis", timer.elapsed());
		edicion.commit();
	}

	public long getTimer() {
		SharedPreferences prefs = getSharedPreferences("PreferenciasHandWriteS", MODE_PRIVATE);
		// Returns 0 when no time has been stored.
		return prefs.getLong("timerMilis", 0);
	}
	public void saveGame() {
		SharedPreferences prefs = getSharedPreferences("PreferenciasHandWriteS", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// The shared board and solution are serialised into a single string. getSavedGame returns
		// the empty string when none is stored.
		String serializedBoard = Globals.puzzleGenerator.serialize(Globals.board, Globals.solution);
		editor.putString("ultimoJuegoGuardado", serializedBoard);
		editor.commit();
	}

	public String getSavedGame() {
		SharedPreferences prefs = getSharedPreferences("PreferenciasHandWriteS", MODE_PRIVATE);
		return prefs.getString("ultimoJuegoGuardado", "");
	}

	public String getLastLevelName() {
		SharedPreferences prefs = getSharedPreferences("PreferenciasHandWriteS", MODE_PRIVATE);
		// Falls back to the app name when no level name has been stored.
		return prefs.getString("ultimoJuegoNivel", getResources()
				.getString(R.string.app_name));
	}

	public int getLevelIndex() {
		SharedPreferences prefs = getSharedPreferences("PreferenciasHandWriteS", MODE_PRIVATE);
		// Returns -1 when nothing is stored, which is the same "no level" value the level field
		// uses.
		return prefs.getInt("ultimoJuegoNivelInt", -1);
	}

	public void loadStats() {
		SharedPreferences prefs = getSharedPreferences("PreferenciasHandWriteS", MODE_PRIVATE);

		// Each counter defaults to 0. saveStats writes the same two keys back.
		Globals.recognizedStrokes = prefs.getLong("trazosReconocidos", 0);

		Globals.unrecognizedStrokes = prefs.getLong("trazosNoReconocidos", 0);
	}

	public void saveStats() {
		SharedPreferences prefs = getSharedPreferences("PreferenciasHandWriteS", MODE_PRIVATE);
		SharedPreferences.Editor edicion = prefs.edit();
		edicion.putLong("trazosReconocidos", Globals.recognizedStrokes);
		edicion.putLong("trazosNoReconocidos", Globals.unrecognizedStrokes);
		edicion.commit();
	}
	
	/**
	 * Persists the counters, board, level name, level index and elapsed time in one pass. It is
	 * used on a solve and in onSaveInstanceState.
	 */
	public void saveAll(){
		saveStats();
		saveGame();
		saveLastLevelName(Globals.levelName);
		saveLevelIndex(level);
		saveTimer();
	}

	public boolean hasStats() {
		SharedPreferences prefs = getSharedPreferences("PreferenciasHandWriteS", MODE_PRIVATE);
		long reco = prefs.getLong("trazosReconocidos", 0);
		long noReco = prefs.getLong("trazosNoReconocidos", 0);
		// True once either stroke counter has been stored as nonzero. onCreate uses this to decide
		// when ads are shown.
		return ((reco != 0) || (noReco != 0));
	}

	public void loadStrings() {
		// Most hints are wrapped in leading and trailing arrow markers. The write-number start
		// text gets only the leading marker and the end text only the trailing one, so the two
		// halves carry a single pair between them.
		Globals.writeNumberStartText = "<<<   "
				+ getResources().getString(R.string.comoEscribirElNumeroIni);
		Globals.writeNumberEndText = getResources().getString(R.string.comoEscribirElNumeroFin)
				+ "   >>>";
		Globals.writeNoteText = "<<<   "
				+ getResources().getString(R.string.comoEscribirUnaAnotacion)
				+ "   >>>";
		Globals.clearCellText = "<<<   "
				+ getResources().getString(R.string.comoBorrarUnaCelda)
				+ "   >>>";
		Globals.clearNoteText = "<<<   "
				+ getResources().getString(R.string.comoBorrarUnaAnotacion)
				+ "   >>>";
		Globals.symmetricNumbersText = "<<<   "
				+ getResources().getString(R.string.comoEscribirNumerosSimetricos)
				+ "   >>>";
		Globals.loadingLastGameText = getResources().getString(R.string.cargandoUltimoJuego);
		Globals.pickColorText = getResources().getString(R.string.pickacolor);
		Globals.zeroWritesAllNotesText = "<<<   "
				+ getResources().getString(R.string.unCeroEscribeTodasLasAnotaciones)
				+ "   >>>";
	}

	public void undo() {
		// Does nothing unless the board reports changes. Otherwise it undoes, redraws, clears the
		// pad selection and shows a short toast.
		if(Globals.board.hasChanges)
		{
			Globals.board.undo();
			gameView.drawBoard(true);
			gameView.numberPad.selected = false;
			Toast.makeText(HandWriteSudoku.this, getResources().getString(R.string.undo), Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * <p>This callback will be triggered when Settings activity is finished</p>
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 is the one the Preferences item uses to start Settings, so only that
		// return calls refreshSettings. The result code is ignored.
		switch (requestCode) {
		// Settings activity request code
		case 0:
			refreshSettings();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("MyView", "onCreate HandWriteSudoku Activity: " + Globals.pickString(savedInstanceState == null, "SavedInstance False", "SavedInstance True"));
		super.onCreate(savedInstanceState);
		
		// The fullscreen flags must be set before setContentView, which runs further down.
		if (Globals.isLandscape(this)) {
			setupWindow();
		}
		
		// Globals settings are refreshed before MyView is constructed below.
		Globals.applySettings(this);
		
		// Load the saved game state, last level name and statistics
		Globals.savedGame = getSavedGame();
		Globals.levelName = getLastLevelName();
		loadStats();
		RateUsCounter.countAndPrompt(this);
		
		// Difficulty id sent by MainMenu or NewGameActivity, or -1 when the activity was started
		// without one.
		level = getIntent().getIntExtra("com.garrinor.handwritesudoku.selecteddifficulty", -1);
		
		// When recreated from a saved state, the intent's level is discarded and the view is built
		// with -2. The stored index is then used below.
		if (savedInstanceState != null) {
			level = -1;
			gameView = new MyView(this, -2);
		} else {			
			gameView = new MyView(this, level);
		}
		
		// A level that arrives fresh in the intent marks a new game, so the stored time is not
		// restored further down. For example, extra 2 with no saved state gives forceLevelLoad
		// true and level 2, while no extra gives false and the stored index or -1.
		boolean forceLevelLoad = level != -1;
		level = (level == -1) ? getLevelIndex() : level;
		
		setContentView(R.layout.main);
		((LinearLayout)findViewById(R.id.gameContainerXML)).addView(gameView);
		
		adsContainer = (LinearLayout)findViewById(R.id.adsContainerXML);
		
		// Ads are only loaded after the first launches
		int launches = PrefsStore.getInt("numerodeejecuciones", 0);
		// A user with stored stroke counts but no launch counter skips the free launches: launches
		// becomes 3, nothing is written back, and ads load. Otherwise the counter moves 0→1→2 over
		// the first two launches, and from the third launch on (value 2, no longer increased) the
		// banner ad is requested.
		if (hasStats() && (launches == 0)) {
			launches = 3;
		}
		if (launches < 2) {
			launches++;
			PrefsStore.putInt("numerodeejecuciones", launches);
		} else {
			final AdView mAdView = (AdView) this.findViewById(R.id.adView);
			final AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		}
		
		loadStrings();
		
		// Restores the stored pen colour, which is red by default.
		gameView.strokePaint.setColor(getPenColor());
		
		leftText = (TextView) findViewById(R.id.left_text);
		leftText.setText(Globals.levelName);
		// The resolved name and index, the game, the stats and the time are written right away, so
		// the preferences match this screen even before the first pause.
		saveLastLevelName(Globals.levelName);
		saveLevelIndex(level);
		timerLabel = (TextView) findViewById(R.id.labelTimer);
		// Only a resumed game restores the stored elapsed time. A newly chosen level keeps the
		// timer as it was constructed.
		if (!forceLevelLoad) {
			timer.setElapsed(getTimer());
		}
		timerLabel.setText(TimeFormatter.formatElapsedMillis(timer.elapsed()));
		// The setting only controls whether the label is visible. The timer runs in either case.
		timerLabel.setVisibility(Settings.isTimerEnabled(this) ? View.VISIBLE : View.INVISIBLE);
		saveGame();
		saveStats();
		saveTimer();
		
		// Opens the rate prompt over the game when Globals.showRatePrompt is set. The check comes
		// after RateUsCounter.countAndPrompt was called earlier in this method.
		if (Globals.showRatePrompt) {
			startActivity(new Intent(HandWriteSudoku.this, PleaseRateUs.class));
		}
		
		// The undo, check and menu buttons each hand their clicks to a listener object built with
		// this activity.
		undoButton = (Button) findViewById(R.id.botonundo);
		undoButton.setOnClickListener(new SudokuFirstClickListener(this));

		checkButton = (Button) findViewById(R.id.botoncheck);
		checkButton.setOnClickListener(new SudokuSecondClickListener(this));

		menuButton = (Button) findViewById(R.id.botonmenu);
		menuButton.setOnClickListener(new SudokuThirdClickListener(this));

		updateButtonBackgrounds();
	}

	/**
	 * The fondonegro and starfield backgrounds use the plain button drawables, and every other
	 * background uses the variants ending in 2. This is called from onCreate and again after
	 * Settings returns, so the buttons follow a background change.
	 */
	private void updateButtonBackgrounds() {
		if (Globals.backgroundId == R.drawable.fondonegro || Globals.backgroundId == R.drawable.starfield){
			this.undoButton.setBackgroundResource(R.drawable.undobutton);
			this.checkButton.setBackgroundResource(R.drawable.checkbutton);
			this.menuButton.setBackgroundResource(R.drawable.menubutton);
		} else {
			this.undoButton.setBackgroundResource(R.drawable.undobutton2);
			this.checkButton.setBackgroundResource(R.drawable.checkbutton2);
			this.menuButton.setBackgroundResource(R.drawable.menubutton2);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// Keeps the menu for onPrepareOptionsMenu. Group 1 items (back to game, about, Sudopedia)
		// are added and then hidden at the end. The New Game submenu holds ids 18–23 for
		// difficulties and 24 for cancel.
		this.menu = menu;

		SubMenu newGameMenu = this.menu.addSubMenu(Menu.NONE, 1, Menu.NONE, getResources().getString(R.string.newgame));
		this.menu.findItem(1).setIcon(android.R.drawable.ic_menu_edit);

		this.menu.add(Menu.NONE, 4, Menu.NONE, getResources().getString(R.string.update_annotations));
		this.menu.findItem(4).setIcon(android.R.drawable.ic_menu_info_details);

		this.menu.add(Menu.NONE, 6, Menu.NONE, getResources().getString(R.string.help));
		this.menu.findItem(6).setIcon(android.R.drawable.ic_menu_help);

		this.menu.add(Menu.NONE, 7, Menu.NONE, getResources().getString(R.string.resolvegame));
		this.menu.findItem(7).setIcon(android.R.drawable.ic_lock_lock);

		this.menu.add(Menu.NONE, 8, Menu.NONE, getResources().getString(R.string.preferences));
		this.menu.findItem(8).setIcon(android.R.drawable.ic_menu_manage);

		this.menu.add(Menu.NONE, 9, Menu.NONE, getResources().getString(R.string.pencolor));
		this.menu.add(Menu.NONE, 10, Menu.NONE, getResources().getString(R.string.setcheckpoint));
		this.menu.add(Menu.NONE, 11, Menu.NONE, getResources().getString(R.string.backtocheckpoint));
		this.menu.add(Menu.NONE, 25, Menu.NONE, getResources().getString(R.string.deleteallannotations));
		this.menu.add(Menu.NONE, 12, Menu.NONE, getResources().getString(R.string.rate));
		
		this.menu.add(1, 14, 2, getResources().getString(R.string.backtogame));
		this.menu.findItem(14).setIcon(R.drawable.back);

		this.menu.add(1, 16, 5, getResources().getString(R.string.about));
		this.menu.findItem(16).setIcon(R.drawable.document);

		this.menu.add(1, 17, 4, getResources().getString(R.string.sudopedia));
		this.menu.findItem(17).setIcon(R.drawable.info);

		newGameMenu.add(Menu.NONE, 18, 1, getResources().getString(R.string.easy));
		newGameMenu.add(Menu.NONE, 19, 2, getResources().getString(R.string.medium));
		newGameMenu.add(Menu.NONE, 20, 3, getResources().getString(R.string.hard));
		newGameMenu.add(Menu.NONE, 21, 4, getResources().getString(R.string.hardplus));
		newGameMenu.add(Menu.NONE, 22, 5, getResources().getString(R.string.harder));
		newGameMenu.add(Menu.NONE, 23, 6, getResources().getString(R.string.nightmare));
		newGameMenu.add(Menu.NONE, 24, 7, getResources().getString(R.string.cancel));

		this.menu.setGroupVisible(1, false);
		this.menu.setGroupVisible(Menu.NONE, true);
		return true;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity and consumes the key. The lifecycle then runs onPause and
		// onStop, which save the game.
		if( keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Ids 1 and 24 only open or close the submenu, so there is nothing to do. Every handled id
		// returns true, and unknown ids go to the superclass.
		case 1: // NEW GAME - Select game type.
		case 24: // CANCEL
			break;
		case 3: // Undo
			undo();
			break;
		case 4: // Recalculate all candidates
			Globals.board.recomputeAllCandidates();
			gameView.drawBoard(true);
			gameView.numberPad.selected = false;
			break;
		case 5: // Check
			checkSolution();
			break;
		case 6: // Help Activity
			startActivity(new Intent(HandWriteSudoku.this, ActivityAyuda.class));
			break;
		case 7: // Solve current puzzle
			// The solution is copied onto the board, and then the loaded, change and backup flags
			// are cleared. This disables undo, and onPrepareOptionsMenu then disables Solve,
			// Recalculate, Clear annotations, Set checkpoint and Back to checkpoint. The timer is
			// also stopped.
			Globals.puzzleGenerator.copyBoard(Globals.board, Globals.solution);
			gameView.drawBoard(true);
			gameView.numberPad.selected = false;
			Globals.puzzleGenerator.loaded = false;
			Globals.board.hasChanges = false;
			Globals.board.hasBackup = false;
			timer.stop();
			break;
		case 8: // Game preferences
			// Request code 0 makes onActivityResult call refreshSettings when Settings returns.
			startActivityForResult(new Intent(HandWriteSudoku.this, Settings.class), 0);
			break;
		// The colour picker starts from the current stroke colour, and the choice comes back
		// through onColorSelected.
		case 9: // Pen Color
			(new ColorPickerDialog(this, this, gameView.strokePaint.getColor())).show();
			break;
		case 10: // Save board state
			// Item 11 calls restoreState to go back to this checkpoint. onPrepareOptionsMenu
			// enables item 11 only while Globals.board.hasBackup is true.
			Globals.board.saveState();
			gameView.drawBoard(true);
			gameView.numberPad.selected = false;
			break;
		case 11:
			Globals.board.restoreState();
			gameView.drawBoard(true); 
			gameView.numberPad.selected = false;
			break;
		case 12: // Rate Now
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.garrinor.handwritesudoku")));
			break;
		case 16:
			startActivity(new Intent(HandWriteSudoku.this, About.class));
			break;
		case 17: // Wikipedia Link
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://en.wikipedia.org/wiki/Sudoku")));
			break;
		case 18: // Easy
			// Each difficulty sets level before calling startLevel, because startLevel saves it.
			// The ids do not follow menu order: Hard+ is id 5 with puzzleSetF, while Harder and
			// Nightmare are 3 and 4.
			level = 0;
			startLevel(Globals.puzzleSetA, getResources().getString(R.string.easy));
			break;
		case 19: // Medium
			level = 1;
			startLevel(Globals.puzzleSetB, getResources().getString(R.string.medium));
			break;
		case 20: // Hard
			level = 2;
			startLevel(Globals.puzzleSetC, getResources().getString(R.string.hard));
			break;
		case 21: // Hard +
			level = 5;
			startLevel(Globals.puzzleSetF, getResources().getString(R.string.hardplus));
			break;
		case 22: // Harder
			level = 3;
			startLevel(Globals.puzzleSetD, getResources().getString(R.string.harder));
			break;
		case 23: // Nightmare
			level = 4;
			startLevel(Globals.puzzleSetE, getResources().getString(R.string.nightmare));
			break;
		case 25: // Clear small anotations
			Globals.board.clearUnsetCells();
			gameView.drawBoard(true);
			gameView.numberPad.selected = false;
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		
		return true;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Board, stats and elapsed time are saved before the timer stops. onResume starts it
		// again.
		saveGame();
		saveStats();
		saveTimer();
		timer.stop();
		Stubs.doNothing();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Rate is offered only when recognizedStrokes is above 500 and more than double
		// unrecognizedStrokes.
		// For example, 600 vs 299 shows it, and 600 vs 300 hides it.
		if ((Globals.recognizedStrokes > 500) && ((Globals.recognizedStrokes) > (Globals.unrecognizedStrokes * 2))) {
			this.menu.findItem(12).setVisible(true);
		} else {
			this.menu.findItem(12).setVisible(false);
		}

		// Puzzle actions are enabled only while the generator reports a puzzle as loaded. Back to
		// checkpoint depends on a stored backup instead. These lookups use the menu field, not the
		// parameter.
		this.menu.findItem(7).setEnabled(Globals.puzzleGenerator.loaded);
		this.menu.findItem(4).setEnabled(Globals.puzzleGenerator.loaded);
		this.menu.findItem(25).setEnabled(Globals.puzzleGenerator.loaded);
		this.menu.findItem(10).setEnabled(Globals.puzzleGenerator.loaded);
		this.menu.findItem(11).setEnabled(Globals.board.hasBackup);

		super.onPrepareOptionsMenu(menu);

		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		timer.start();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Writes everything, including the level name and index, because a recreation with a saved
		// bundle discards the intent's level and rebuilds from preferences.
		saveAll();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		saveGame();
		saveStats();
		saveTimer();
	}

	public void checkSolution(){
		// Acts only while a puzzle is loaded. A true result from markConflicts shows the
		// all-correct toast and false shows the errors toast, and the board is redrawn in both
		// cases.
		if(Globals.puzzleGenerator.loaded){
			if(Globals.puzzleGenerator.markConflicts(Globals.board, Globals.solution)){
				gameView.drawBoard(true);
				gameView.numberPad.selected = false;
				
				Toast.makeText(HandWriteSudoku.this, getResources().getString(R.string.todocorrecto), Toast.LENGTH_LONG).show();
			} else {
				gameView.drawBoard(true);
				gameView.numberPad.selected = false;
				
				Toast.makeText(HandWriteSudoku.this, getResources().getString(R.string.hayerrores), Toast.LENGTH_LONG).show();
			}
		}
	}
	
	private void refreshSettings() {
		// Compares Globals with the current settings before Globals.applySettings runs, so Globals
		// still holds the values in effect when Settings was opened. Only a change in margin,
		// trivial-error display, night mode, thick lines or background resets the board view.
		if (Globals.marginSize != Settings.getMarginSize(this) || Globals.showTrivialErrors != Settings.isTrivialErrorShown(this) ||
			Globals.darkTheme != Settings.isNightMode(this) || Globals.thickLines != Settings.isThickLines(this) ||
			Globals.backgroundId != Settings.getBackgroundId(this))
		{
			gameView.resetBoard();
		}
		
		// Refresh global settings
		Globals.applySettings(this);
		
		timerLabel.setVisibility(Settings.isTimerEnabled(this) ? View.VISIBLE : View.INVISIBLE);
		
		updateButtonBackgrounds();
	}
	
}
