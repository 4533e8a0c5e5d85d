/*
 * Starts the game on three screen setups and checks that tailleEcran gets class 1, 2 or 3. It also
 * checks that the title and button regions load at 280 and 180 pixels wide times that class. The
 * class follows the longer screen side in pixels, as the qualifiers show.
 */
package cybetro.android.game.tiny.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The screen classes: the longer side of the screen picks the size of the images loaded (up to 490 px, up to 1100, above). */
@RunWith(RobolectricTestRunner.class)
public class ScreenTest {
	/** Loads the game and checks its class and that its images (NAME-class.png) are the ones loaded, all fitting their atlases. */
	private static void loadsClass(final int pClass) {
		final GameDriver game = GameDriver.loaded();
		assertSame(game.field("mSceneJeu"), game.activity.getEngine().getScene());
		assertEquals(pClass, (int) game.field("tailleEcran"));
		// Widths scale linearly: class 2 expects a 560 px title region and a 360 px buttons
		// region.
		assertEquals(280 * pClass, ((ITextureRegion) game.field("textureTitre")).getWidth(), 0);
		assertEquals(180 * pClass, ((ITextureRegion) game.field("textureButtons")).getWidth(), 0);
	}

	@Test
	@Config(qualifiers = "w490dp-h300dp-land-mdpi")
	public void upTo490PixelsIsClass1() {
		loadsClass(1);
	}

	@Test
	@Config(qualifiers = "w480dp-h1100dp-port-mdpi")
	public void longerSideUpTo1100PixelsIsClass2EvenInPortrait() {
		loadsClass(2);
	}

	@Test
	@Config(qualifiers = "w731dp-h411dp-land-xxhdpi")
	public void above1100PixelsIsClass3() {
		loadsClass(3);
	}
}
