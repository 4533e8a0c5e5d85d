package cybetro.android.game.tiny.world;

import cybetro.android.game.tiny.world.google.service.GBaseGameActivity;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Activity that loads every texture the game draws, one atlas per image, and listens for touches
 * on the scene.
 */
public class MainActivity extends GBaseGameActivity implements IOnSceneTouchListener{
	private BitmapTextureAtlas mBitmapTextureAtlasButtonCaniballs;
	private BitmapTextureAtlas mBitmapTextureAtlasButtonClass;
	private BitmapTextureAtlas mBitmapTextureAtlasButtonPlay;
	private BitmapTextureAtlas mBitmapTextureAtlasButtons;
	private BitmapTextureAtlas mBitmapTextureAtlasDis;
	private BitmapTextureAtlas mBitmapTextureAtlasFleur;
	private BitmapTextureAtlas mBitmapTextureAtlasNuage;
	private BitmapTextureAtlas mBitmapTextureAtlasRoue;
	private BitmapTextureAtlas mBitmapTextureAtlasValise;
	private BitmapTextureAtlas mBitmapTextureAtlasVan;
	private ITextureRegion textureButtonCaniballs;
	private ITextureRegion textureButtonClass;
	private ITextureRegion textureButtonPlay;
	private TiledTextureRegion textureButtons;
	private TiledTextureRegion textureDis;
	private ITextureRegion textureFleur;
	private ITextureRegion textureNuage;
	private ITextureRegion textureRoue;
	private TiledTextureRegion textureValise;
	private ITextureRegion textureVan;
	// scale factor applied to texture sizes and asset file names
	private int tailleEcran = 1 ;
	private BitmapTextureAtlas[] mBitmapTextureAtlasTerre = new BitmapTextureAtlas[2];
	private ITextureRegion[] textureTerre = new ITextureRegion[2];
	private BitmapTextureAtlas[] mBitmapTextureAtlasFond = new BitmapTextureAtlas[12];
	private ITextureRegion[] textureFond = new ITextureRegion[16];
	private BitmapTextureAtlas[] mBitmapTextureAtlasBack = new BitmapTextureAtlas[12];
	private TiledTextureRegion[] textureBack = new TiledTextureRegion[16];
	/**
	 * Route atlases and regions are only filled at indexes 0 to 12 by loadRessources.
	 */
	private BitmapTextureAtlas[] mBitmapTextureAtlasRoute = new BitmapTextureAtlas[40];
	private ITextureRegion[] textureRoute = new ITextureRegion[20];
	private BitmapTextureAtlas[] mBitmapTextureAtlasFront = new BitmapTextureAtlas[12];
	private ITextureRegion[] textureFront = new ITextureRegion[16];

	//Ressources
	public void loadRessources(){
		// One counter is shared by all loops. Each loop sets it back to 0 before use.
		int i;
		//loading terre
		for(i = 0 ; i < 2 ; i ++){
			mBitmapTextureAtlasTerre[i] = new BitmapTextureAtlas(getTextureManager(), tailleEcran * 200, tailleEcran * 200, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// Index 0 takes the corner image. Index 1 takes the middle image.
			if(i != 1){
				textureTerre[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasTerre[i], this, "terreCoin0-"+tailleEcran+".png", 0, 0);
			}
			if(i == 1){
				textureTerre[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasTerre[i], this, "terreMilieu0-"+tailleEcran+".png", 0, 0);
			}
			// Upload comes after the region is created, so the image is part of the atlas when it
			// is loaded.
			mBitmapTextureAtlasTerre[i].load();
		}
		//loading fond
		for(i = 0 ; i < 12 ; i ++){
			mBitmapTextureAtlasFond[i] = new BitmapTextureAtlas(getTextureManager(),  tailleEcran * 250,  tailleEcran * 125, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			textureFond[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasFond[i], this, "fond"+i+"-"+tailleEcran+".png", 0, 0);
			mBitmapTextureAtlasFond[i].load();
		}
		//loading back
		for(i = 0 ; i < 12 ; i ++){
			mBitmapTextureAtlasBack[i] = new BitmapTextureAtlas(getTextureManager(), tailleEcran * 200, tailleEcran * 100, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// The 2 by 1 split gives two frames. At tailleEcran 1 the 200 by 100 atlas gives two
			// 100 by 100 frames.
			textureBack[i] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasBack[i], this, "back"+i+"-"+tailleEcran+".png", 0, 0, 2, 1);
			mBitmapTextureAtlasBack[i].load();
		}
		//loading route
		for(i = 0 ; i < 13 ; i ++){
			mBitmapTextureAtlasRoute[i] = new BitmapTextureAtlas(getTextureManager(),  tailleEcran * 240, tailleEcran * 80, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			textureRoute[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasRoute[i], this, "route"+i+"-"+tailleEcran+".png", 0, 0);
			mBitmapTextureAtlasRoute[i].load();
		}
		//loading front(decor premier plan)
		for(i = 0 ; i < 12 ; i ++){
			mBitmapTextureAtlasFront[i] = new BitmapTextureAtlas(getTextureManager(),tailleEcran * 100,tailleEcran * 100, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			textureFront[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasFront[i], this, "front"+i+"-"+tailleEcran+".png", 0, 0);
			mBitmapTextureAtlasFront[i].load();
		}
		//loading button play	
		mBitmapTextureAtlasButtonPlay = new BitmapTextureAtlas(getTextureManager(),tailleEcran * 70,tailleEcran * 70, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		textureButtonPlay = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasButtonPlay, this, "buttonPlay-"+tailleEcran+".png", 0,0);
		mBitmapTextureAtlasButtonPlay.load();
		//loading button class
		mBitmapTextureAtlasButtonClass = new BitmapTextureAtlas(getTextureManager(), tailleEcran * 60, tailleEcran * 60, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		textureButtonClass = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasButtonClass, this, "buttonClass-"+tailleEcran+".png", 0, 0);
		mBitmapTextureAtlasButtonClass.load();
		//loading caniballs
		mBitmapTextureAtlasButtonCaniballs = new BitmapTextureAtlas(getTextureManager(), tailleEcran * 60, tailleEcran * 60, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		textureButtonCaniballs = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasButtonCaniballs, this, "caniballs-"+tailleEcran+".png", 0, 0);
		mBitmapTextureAtlasButtonCaniballs.load();
		//loading van
		mBitmapTextureAtlasVan = new BitmapTextureAtlas(getTextureManager(), tailleEcran * 62, tailleEcran * 46, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		textureVan = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasVan, this, "van-"+tailleEcran+".png", 0, 0);
		mBitmapTextureAtlasVan.load();
		//loading roue
		mBitmapTextureAtlasRoue = new BitmapTextureAtlas(getTextureManager(), tailleEcran * 19, tailleEcran * 19, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		textureRoue = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasRoue, this, "roue-"+tailleEcran+".png", 0, 0);
		mBitmapTextureAtlasRoue.load();
		//loading valise
		mBitmapTextureAtlasValise = new BitmapTextureAtlas(getTextureManager(), tailleEcran * 11, tailleEcran * 12, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// This is a 1 by 1 tiled region, so it has one frame that covers the whole 11 by 12 image,
		// scaled by tailleEcran.
		textureValise = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasValise, this, "valise-"+tailleEcran+".png", 0, 0,1,1);
		mBitmapTextureAtlasValise.load();
		//loading buttons
		mBitmapTextureAtlasButtons = new BitmapTextureAtlas(getTextureManager(), tailleEcran * 180, tailleEcran * 120, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The 3 by 2 split gives six frames. At tailleEcran 1 each frame is 60 by 60, from the 180
		// by 120 atlas.
		textureButtons = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasButtons, this, "buttons-"+tailleEcran+".png", 0, 0,3,2);
		mBitmapTextureAtlasButtons.load();
		//loading dis 
		mBitmapTextureAtlasDis = new BitmapTextureAtlas(getTextureManager(), tailleEcran * 48, tailleEcran * 24, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Two frames of 24 by 24 at tailleEcran 1.
		textureDis = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasDis, this, "dis-"+tailleEcran+".png", 0, 0,2,1);
		mBitmapTextureAtlasDis.load();
		//loading nuage 
		mBitmapTextureAtlasNuage = new BitmapTextureAtlas(getTextureManager(), tailleEcran * 20, tailleEcran * 10, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		textureNuage = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasNuage, this, "nuage-"+tailleEcran+".png", 0, 0);
		mBitmapTextureAtlasNuage.load();
		//loading fleur 
		mBitmapTextureAtlasFleur = new BitmapTextureAtlas(getTextureManager(), tailleEcran * 40, tailleEcran * 40, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		textureFleur = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasFleur, this, "fleur-"+tailleEcran+".png", 0, 0);
		mBitmapTextureAtlasFleur.load();
		}
}
