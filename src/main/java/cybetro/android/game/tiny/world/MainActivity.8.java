package cybetro.android.game.tiny.world;
import java.util.Random;

import cybetro.android.game.tiny.world.google.service.GBaseGameActivity;
import org.andengine.entity.scene.IOnSceneTouchListener;

public class MainActivity extends GBaseGameActivity implements  IOnSceneTouchListener {

	private float centreX=0f,centreY=0f;
	private int positionSuivante=0,solSuivant=0,score=0;
	private Random rand = new Random();
	private int max=0,min=0,ecart=0,quelleRoute=0,quelleRouteA=0,quelleRouteB=0,quelleRouteC=0;
	private float blocAx=0f,blocBx=0f,blocCx=0f,blocAy=0f,blocBy=0f,blocCy=0f,blocAr=0f,blocBr=0f,blocCr=0f;
	
	//____________________________Création de la route
		public void creationRoute(){
			
			// Only values 0 to 3 are handled; any other value keeps the block positions from the
			// previous call.
			if (positionSuivante==0){
				// All three blocks sit about 522 units from the centre (199² + 482.5² ≈ 369² × 2),
				// spaced 22.5 degrees apart inside one quarter turn.
				blocAx=centreX+199f;
				blocAy=centreY+482.5f;
				blocAr=22.5f;
				blocBx=centreX+369f;
				blocBy=centreY+369f;
				blocBr=45f;
				blocCx=centreX+482.5f;
				blocCy=centreY+199f;
				blocCr=67.5f;
			}
			else if (positionSuivante==1){
				blocAx=centreX+482.5f;
				blocAy=centreY-199f;
				// Each quadrant repeats the pattern of quadrant 0 with every angle plus 90 degrees
				// (112.5 = 22.5 + 90).
				blocAr=112.5f;
				blocBx=centreX+369f;
				blocBy=centreY-369f;
				blocBr=135f;
				blocCx=centreX+199f;
				blocCy=centreY-482.5f;
				blocCr=157.5f;
			}
			else if (positionSuivante==2){
				blocAx=centreX-199f;blocAy=centreY-482.5f;blocAr=202.5f;blocBx=centreX-369f;blocBy=centreY-369f;blocBr=225f;blocCx=centreX-482.5f;blocCy=centreY-199f;blocCr=247.5f;
			}
			else if (positionSuivante==3){
				blocAx=centreX-482.5f;blocAy=centreY+199f;blocAr=292.5f;blocBx=centreX-369f;blocBy=centreY+369f;blocBr=315f;blocCx=centreX-199f;blocCy=centreY+482.5f;blocCr=337.5f;
			}
			//définir la route suivante
			
			
			if (score<10){
				// Below a score of 10 every block gets route 0.
				quelleRouteA=0;
				quelleRouteB=0;
				quelleRouteC=0;
			}
			else if (score<360){
				// Draws 4 to 7, then maps 6 and 7 to 16, so only 4, 5 or 16 come out, with 16
				// drawn half the time.
				max=8;min=4;ecart=max-min;quelleRoute=rand.nextInt(ecart)+min;if (quelleRoute==6||quelleRoute==7){quelleRoute=16;};quelleRouteA=quelleRoute;
				max=8;min=4;ecart=max-min;quelleRoute=rand.nextInt(ecart)+min;if (quelleRoute==6||quelleRoute==7){quelleRoute=16;};quelleRouteB=quelleRoute;
				max=8;min=4;ecart=max-min;quelleRoute=rand.nextInt(ecart)+min;if (quelleRoute==6||quelleRoute==7){quelleRoute=16;};quelleRouteC=quelleRoute;
			}
			else if (score<720){
				// nextInt(ecart)+min yields min to max-1, so 0 to 17 here; each later tier widens
				// or shifts that range.
				max=18;min=0;ecart=max-min;quelleRoute=rand.nextInt(ecart)+min;quelleRouteA=quelleRoute;
				max=18;min=0;ecart=max-min;quelleRoute=rand.nextInt(ecart)+min;quelleRouteB=quelleRoute;
				max=18;min=0;ecart=max-min;quelleRoute=rand.nextInt(ecart)+min;quelleRouteC=quelleRoute;
			}
			else if (score<1080){
				max=18;min=2;ecart=max-min;quelleRoute=rand.nextInt(ecart)+min;quelleRouteA=quelleRoute;
				max=18;min=2;ecart=max-min;quelleRoute=rand.nextInt(ecart)+min;quelleRouteB=quelleRoute;
				max=18;min=2;ecart=max-min;quelleRoute=rand.nextInt(ecart)+min;quelleRouteC=quelleRoute;
			}
			else if (score<1440){
				max=28;min=2;ecart=max-min;quelleRoute=rand.nextInt(ecart)+min;quelleRouteA=quelleRoute;
				max=28;min=2;ecart=max-min;quelleRoute=rand.nextInt(ecart)+min;quelleRouteB=quelleRoute;
				max=28;min=2;ecart=max-min;quelleRoute=rand.nextInt(ecart)+min;quelleRouteC=quelleRoute;
			}
			else {
				max=32;min=2;ecart=max-min;quelleRoute=rand.nextInt(ecart)+min;quelleRouteA=quelleRoute;
				max=32;min=2;ecart=max-min;quelleRoute=rand.nextInt(ecart)+min;quelleRouteB=quelleRoute;
				max=32;min=2;ecart=max-min;quelleRoute=rand.nextInt(ecart)+min;quelleRouteC=quelleRoute;
			}
			// création de la route suivante
			if (solSuivant==0){
				// solSuivant picks a group of three slot indices (0-2, 3-5 or 6-8); any value
				// other than 0 to 2 places no blocks.
				blocRoute(quelleRouteA,0,blocAx,blocAy,blocAr);
				blocRoute(quelleRouteB,1,blocBx,blocBy,blocBr);
				blocRoute(quelleRouteC,2,blocCx,blocCy,blocCr);
			}
			
			else if (solSuivant==1){
				blocRoute(quelleRouteA,3,blocAx,blocAy,blocAr);
				blocRoute(quelleRouteB,4,blocBx,blocBy,blocBr);
				blocRoute(quelleRouteC,5,blocCx,blocCy,blocCr);
			}
			else if (solSuivant==2){
				blocRoute(quelleRouteA,6,blocAx,blocAy,blocAr);
				blocRoute(quelleRouteB,7,blocBx,blocBy,blocBr);
				blocRoute(quelleRouteC,8,blocCx,blocCy,blocCr);
			}
			
		}
}
