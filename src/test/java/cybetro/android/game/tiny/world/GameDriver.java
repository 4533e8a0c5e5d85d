/*
 * Runs MainActivity under Robolectric and plays it through its screen. The constructor takes the
 * activity through setup, and loaded() then advances the main looper so the first engine update
 * builds the game. Tests act only through this driver. Touches go to the render surface at the
 * pixel where the camera shows an entity, and the clock moves by idling the main looper. Private
 * fields of the activity and its superclasses are read and written by reflection.
 */
package cybetro.android.game.tiny.world;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts MainActivity as Android does and plays it as a player would: taps on the screen, the clock. */
class GameDriver {
	final ActivityController<MainActivity> controller;
	final MainActivity activity;

	GameDriver() {
		// setup() takes the activity through create, start, resume and visible before anything is
		// driven.
		this.controller = Robolectric.buildActivity(MainActivity.class).setup();
		this.activity = this.controller.get();
	}

	/** Starts the game and lets it load (the first engine update loads it). */
	static GameDriver loaded() {
		final GameDriver game = new GameDriver();
		game.run(0.1);
		return game;
	}

	/** Starts the game with its dice (rand) seeded, so that it plays the same on every run, and lets it load. */
	static GameDriver loaded(final long pSeed) {
		final GameDriver game = new GameDriver();
		// The seeded Random replaces the field before the first engine update, so loading and play
		// draw the same numbers on every run.
		game.set("rand", new Random(pSeed));
		game.run(0.1);
		return game;
	}

	/** The settings the game saves, as the next start reads them. */
	static SharedPreferences settings() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.PREFS_DONNEES, Context.MODE_PRIVATE);
	}

	/** Sends a key press (down) to the activity, as Android does. */
	boolean key(final int pKeyCode) {
		return this.activity.onKeyDown(pKeyCode, new KeyEvent(KeyEvent.ACTION_DOWN, pKeyCode));
	}

	void run(final double pSeconds) {
		// Idling the main looper for that many milliseconds advances the clock and runs whatever
		// falls due: 0.5 s becomes 500 ms, and the cast drops any fraction under 1 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	/** Lets the clock run until the condition holds (true) or the time is up (false). */
	boolean runUntil(final BooleanSupplier pCondition, final double pMaxSeconds) {
		// Polls every 0.05 s of game time, so a condition is seen up to 0.05 s late; with
		// pMaxSeconds 4 that is about 80 steps, and the check after the loop catches a condition
		// met during the last step.
		for (double t = 0; t < pMaxSeconds; t += 0.05) {
			if (pCondition.getAsBoolean()) {
				return true;
			}
			this.run(0.05);
		}
		return pCondition.getAsBoolean();
	}

	private static Field find(final String pName) {
		// Walks from MainActivity up through its superclasses, so inherited fields are found too;
		// the first class that declares the name wins.
		for (Class<?> type = MainActivity.class; type != null; type = type.getSuperclass()) {
			try {
				final Field field = type.getDeclaredField(pName);
				field.setAccessible(true);
				return field;
			} catch (final NoSuchFieldException e) {
				// look in the superclass
			}
		}
		// An unknown name fails the test with an AssertionError rather than returning null.
		throw new AssertionError("No field " + pName);
	}

	@SuppressWarnings("unchecked")
	<T> T field(final String pName) {
		try {
			// The unchecked cast lets callers assign the value to any type; a wrong type fails
			// with ClassCastException only at the caller's assignment.
			return (T) find(pName).get(this.activity);
		} catch (final IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	void set(final String pName, final Object pValue) {
		try {
			find(pName).set(this.activity, pValue);
		} catch (final IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	View surface() {
		return this.field("mRenderSurfaceView");
	}

	/** The surface pixel where the camera shows an entity's centre. */
	float[] screenPoint(final Entity pEntity) {
		final Camera camera = this.field("mCamera");
		final float[] scene = pEntity.getSceneCenterCoordinates();
		// Removes the camera's offset and rotation to get the point relative to the camera centre,
		// then maps it to surface pixels. y is flipped because scene y grows upward and view y
		// grows downward. An entity at the camera centre maps to (width/2, height/2).
		final float[] local = Entity.rotateClockwise(scene[0] - camera.getCenterX(), scene[1] - camera.getCenterY(), -camera.getRotation());
		final View surface = this.surface();
		return new float[] { (local[0] / camera.getWidth() + 0.5f) * surface.getWidth(), (0.5f - local[1] / camera.getHeight()) * surface.getHeight() };
	}

	void touch(final Entity pEntity, final int pAction) {
		final float[] point = this.screenPoint(pEntity);
		final long now = SystemClock.uptimeMillis();
		// Down time and event time are both now, with meta state 0; the event comes from the
		// obtain pool and is recycled after dispatch.
		final MotionEvent event = MotionEvent.obtain(now, now, pAction, point[0], point[1], 0);
		this.surface().dispatchTouchEvent(event);
		event.recycle();
	}

	void tap(final Entity pEntity) {
		// A tap is a down and an up at the same point, with no clock advance between them.
		this.touch(pEntity, MotionEvent.ACTION_DOWN);
		this.touch(pEntity, MotionEvent.ACTION_UP);
	}

	void tap(final String pField) {
		this.tap((Entity) this.field(pField));
	}

	/** Closes the pause menu with its Play button and lets the driving buttons grow back. */
	void play() {
		this.tap("spriteButtonPlay");
		this.run(0.5);
	}

	/** Puts a finger down on a button and keeps it there. */
	void hold(final String pField) {
		// No ACTION_UP is sent, so the button stays pressed across run calls until release.
		this.touch((Entity) this.field(pField), MotionEvent.ACTION_DOWN);
	}

	void release(final String pField) {
		this.touch((Entity) this.field(pField), MotionEvent.ACTION_UP);
	}

	/** Lets the drive buttons grow in, holds the right one for some seconds and gives the score shown. */
	int drive(final double pSeconds) {
		this.run(0.5);
		this.hold("spriteButtonDroite");
		this.run(pSeconds);
		this.release("spriteButtonDroite");
		// The score comes from textScore after the button is released, so callers get the value
		// the player sees.
		return Integer.parseInt(this.text("textScore"));
	}

	/** How far the view has turned with the van round the planet, in degrees (0 at the top, forward grows). */
	float turned() {
		// Reads the camera rotation, which the tests use as the van's angle round the planet.
		return ((Camera) this.field("mCamera")).getRotation();
	}

	/** What a text of the game shows. */
	String text(final String pField) {
		return ((Text) this.field(pField)).getText().toString();
	}

	/** The banner's visibility (View.VISIBLE, INVISIBLE or GONE). */
	int banner() {
		return ((View) this.field("adView")).getVisibility();
	}
}
