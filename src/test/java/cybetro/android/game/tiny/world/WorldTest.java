/*
 * Drives a loaded game and checks how its world is rebuilt. State is read with GameDriver.field
 * and replaced with GameDriver.set, both keyed by field name. The helper at finds a child by its
 * offset from centreX/centreY, and slot reads one element of an array field. Sprites are compared
 * in pixels and Box2D bodies in metres, at 64 pixels to the metre.
 */
package cybetro.android.game.tiny.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The endless world, built a quarter at a time as the van reaches the sensor. */
@RunWith(RobolectricTestRunner.class)
public class WorldTest {
	/** The child of an entity centred at (x, y) relative to the planet's centre, or null. */
	private static Entity at(final GameDriver pGame, final String pParent, final float pX, final float pY) {
		final Entity parent = pGame.field(pParent);
		// Offsets are measured from the planet's centre with y growing upward, so (-375, -375) is
		// 375 px left of the centre and 375 px below it.
		final float x = (float) pGame.field("centreX") + pX, y = (float) pGame.field("centreY") + pY;
		for (int i = 0; i < parent.getChildCount(); i++) {
			final Entity child = parent.getChildByIndex(i);
			// A 0.01 px tolerance absorbs float rounding in the sums; if two children share a
			// spot, the one with the lower index wins.
			if (Math.abs(child.getX() - x) < 0.01f && Math.abs(child.getY() - y) < 0.01f) {
				return child;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private static <T> T slot(final GameDriver pGame, final String pArray, final int pIndex) {
		// The cast is unchecked, so a wrong element type fails with ClassCastException where the
		// caller assigns the result, not here.
		return ((T[]) pGame.field(pArray))[pIndex];
	}

	@Test
	public void reachingTheSensorBuildsTheQuarterAheadAndRemovesOneBehind() {
		final GameDriver game = GameDriver.loaded(1);
		final int landscape = game.field("quelPay");
		// The turn must remove this lower-left corner and create the lower-right one, which is
		// absent so far.
		final Entity farBehind = at(game, "entityTerre", -375, -375);
		assertNotNull(farBehind);
		assertNull(at(game, "entityTerre", 375, -375));
		game.play();
		game.hold("spriteButtonDroite");
		assertTrue(game.runUntil(() -> game.turned() > 50 && game.turned() < 180, 5));

		assertFalse(farBehind.hasParent());
		final Entity corner = at(game, "entityTerre", 375, -375);
		// The new corner is tinted: at least one channel is below Entity's default of 1.
		assertTrue(corner.getRed() < 1 || corner.getGreen() < 1 || corner.getBlue() < 1);
		assertNotEquals(landscape, (int) game.field("quelPay"));
		final float cx = game.field("centreX"), cy = game.field("centreY");
		// These are three road blocks mirrored across the quarter's diagonal, all about 522 px
		// from the centre (369·√2 ≈ 521.8, √(482.5² + 199²) ≈ 521.9), and they fill slots 6 to 8.
		final float[][] blocks = { { 482.5f, -199 }, { 369, -369 }, { 199, -482.5f } };
		for (int i = 0; i < 3; i++) {
			final Entity block = slot(game, "spriteTerrePhy", 6 + i);
			assertSame(game.field("entityTerre"), block.getParent());
			assertEquals(cx + blocks[i][0], block.getX(), 0);
			assertEquals(cy + blocks[i][1], block.getY(), 0);
			final Body road = slot(game, "bodyRoute", 6 + i);
			final float x = road.getPosition().x * 64;
			assertEquals("sol", road.getUserData());
			// A body lies under its sprite unless its route is one of those parked at centreX +
			// 10000 (see the last test); only x is checked.
			assertTrue(Math.abs(x - block.getX()) < 0.01f || Math.abs(x - cx - 10000) < 0.01f);
		}
		assertTrue(((Entity) slot(game, "spriteFond", 2)).hasParent());
		assertTrue(((Entity) slot(game, "spriteFront0", 2)).hasParent());
	}

	@Test
	public void eachQuarterTurnMovesTheSensorOnAndBuildsADifferentLandscape() {
		final GameDriver game = GameDriver.loaded();
		// Adding 1 and 2 modulo 12 gives two values that differ from last and from each other; for
		// example, last = 11 gives a = 0 and b = 1.
		final int last = game.field("quelPay"), a = (last + 1) % 12, b = (last + 2) % 12;
		// Suppose each quarter redraws any value equal to the current quelPay. Then the nine draws
		// split as last|a, a a|b, b|last and last|a, yielding a, b, last, a; a tenth draw would
		// throw ArrayIndexOutOfBoundsException.
		final int[] draws = { last, a, a, a, b, b, last, last, a };
		game.set("rand", new Random() {
			private int next;

			@Override
			public int nextInt(final int pBound) {
				// Only the landscape draw, with bound 12, is scripted; every other bound gets 0,
				// so other random choices stay fixed.
				return pBound == 12 ? draws[this.next++] : 0;
			}
		});
		final float cx = game.field("centreX"), cy = game.field("centreY");
		// These are the sensor's offset and rotation after each step: the four diagonal corners,
		// 420 px out on each axis and 90° apart, starting lower-right.
		final float[][] sensors = { { 420, -420, 135 }, { -420, -420, 225 }, { -420, 420, 315 }, { 420, 420, 45 } };
		final int[] landscapes = { a, b, last, a };
		for (int i = 0; i < 4; i++) {
			game.activity.mouvementGeneral();
			game.run(0.05);
			final float[] s = sensors[i];
			final Entity sensor = game.field("recCapteur");
			assertEquals(cx + s[0], sensor.getX(), 0);
			assertEquals(cy + s[1], sensor.getY(), 0);
			assertEquals(s[2], sensor.getRotation(), 0);
			assertEquals((i + 1) % 4, (int) game.field("positionSuivante"));
			final Vector2 bloc = ((Body) game.field("bodyBloc")).getPosition();
			// bodyBloc sits opposite the sensor at 380/420 of its offset, in metres; after the
			// first step that is ((cx − 380)/64, (cy + 380)/64).
			assertEquals((cx - s[0] * 380 / 420) / 64, bloc.x, 1e-4);
			assertEquals((cy - s[1] * 380 / 420) / 64, bloc.y, 1e-4);
			final Sprite corner = slot(game, "spriteTerreCoin", 0);
			// The corner sprite sits on the sensor's side at 375/420 of its offset; after the
			// first step that is (cx + 375, cy − 375), the spot the first test looks up.
			assertEquals(cx + s[0] * 375 / 420, corner.getX(), 0);
			assertEquals(cy + s[1] * 375 / 420, corner.getY(), 0);
			assertEquals(landscapes[i], (int) game.field("quelPay"));
			final Sprite background = slot(game, "spriteFond", 0);
			assertSame(slot(game, "mBitmapTextureAtlasFond", landscapes[i]), ((TextureRegion) background.getTextureRegion()).getTexture());
		}
	}

	@Test
	public void eachScoreTierChoosesItsOwnRoutes() {
		final GameDriver game = GameDriver.loaded(1);
		// Each row is {lowest score, highest score, first route, last route}; a first route of -1
		// marks the tier that allows only routes 4, 5 and 16.
		final int[][] tiers = { { 0, 9, 0, 0 }, { 10, 359, -1, 0 }, { 360, 719, 0, 17 }, { 720, 1079, 2, 17 }, { 1080, 1439, 2, 27 }, { 1440, 100000, 2, 31 } };
		for (final int[] tier : tiers) {
			final Set<Integer> expected = new TreeSet<Integer>();
			for (int route = Math.max(tier[2], 0); route <= tier[3]; route++) {
				expected.add(route);
			}
			if (tier[2] < 0) {
				expected.clear();
				expected.add(4);
				expected.add(5);
				expected.add(16);
			}
			for (int t = 0; t < 2; t++) {
				game.set("score", tier[t]);
				final List<Set<Integer>> chosen = Arrays.<Set<Integer>>asList(new TreeSet<Integer>(), new TreeSet<Integer>(), new TreeSet<Integer>());
				// Results are gathered as sets, so the test checks which routes each of A, B and C
				// can get, not how often.
				for (int i = 0; i < 400; i++) {
					game.activity.creationRoute();
					chosen.get(0).add(game.field("quelleRouteA"));
					chosen.get(1).add(game.field("quelleRouteB"));
					chosen.get(2).add(game.field("quelleRouteC"));
				}
				assertEquals("score " + tier[t], Arrays.asList(expected, expected, expected), chosen);
			}
		}
	}

	@Test
	public void everyRouteBuildsItsRoadBlockWithAGroundBody() {
		final GameDriver game = GameDriver.loaded(1);
		final float cx = game.field("centreX"), cy = game.field("centreY"), x = cx + 369, y = cy - 369;
		final Vector2 vertex = new Vector2();
		for (int route = 0; route < 32; route++) {
			game.activity.blocRoute(route, 4, x, y, 135);
			final Sprite block = slot(game, "spriteTerrePhy", 4);
			assertSame(game.field("entityTerre"), block.getParent());
			assertEquals(x, block.getX(), 0);
			assertEquals(y, block.getY(), 0);
			assertEquals(135, block.getRotation(), 0);
			final Body body = slot(game, "bodyRoute", 4);
			final String name = "route " + route;
			assertEquals(name, "sol", body.getUserData());
			assertEquals(name, BodyType.StaticBody, body.getType());
			// Routes 0 to 5 park the body at (centreX + 10000, centreY + 10000) px with angle 0,
			// while the sprite stays in place.
			final boolean parked = route < 6;
			assertEquals(name, parked ? (cx + 10000) / 64 : x / 64, body.getPosition().x, 1e-4);
			assertEquals(name, parked ? (cy + 10000) / 64 : y / 64, body.getPosition().y, 1e-4);
			// Box2D angles are counter-clockwise radians, while Entity rotation is clockwise
			// degrees, so 135° becomes −135·π/180 ≈ −2.356.
			assertEquals(name, parked ? 0 : -135 * Math.PI / 180, body.getAngle(), 1e-5);
			assertTrue(name, body.getFixtureList().size > 0);
			for (final Fixture fixture : body.getFixtureList()) {
				// Box2D never lets fixtures that share a negative group index collide, so road
				// fixtures in group -2 pass through one another.
				assertEquals(name, -2, fixture.getFilterData().groupIndex);
				final PolygonShape shape = (PolygonShape) fixture.getShape();
				for (int i = 0; i < shape.getVertexCount(); i++) {
					shape.getVertex(i, vertex);
					// At 64 px per metre, every vertex lies at most 120 px either side of the
					// body's origin and up to 40 px below it.
					assertTrue(name + " " + vertex, Math.abs(vertex.x) <= 1.875f && vertex.y >= -0.625f && vertex.y <= 0);
				}
			}
		}
	}
}
