/*
 * Base for the swimming fish. loadBitmaps scales five sets of shared body, fin and mask bitmaps to
 * the screen, and each subclass constructor picks its set, sets its offsets and calls reset to
 * place itself. Every fish starts its own SwimAnimator thread, which moves it along its heading.
 * draw runs on each frame, advancing the swim phases and warping the mask part with a bitmap mesh
 * so the tail flaps. startAnimation runs a SpeedAnimator that changes speed for a while, and both
 * the swim step and the phase rate read speed. The bitmaps are shared static state, so loadBitmaps
 * must run before any fish is built.
 */
package unnamed;

import alpha.aquarium.free.livewallpaper.R;
import alpha.aquarium.free.livewallpaper.Wallpaper;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

//clase base para pecesitos
public abstract class Fish extends Sprite{
	
	/**
	 * Bitmaps shared by every fish instance; loadBitmaps fills them and they must be loaded before
	 * any fish is drawn.
	 */
	static public Bitmap pez1Body;
	static public Bitmap pez2Body;
	static public Bitmap pez3Body;
	static public Bitmap pez4Body;
	static public Bitmap pez5Body;
	static public Bitmap pez1Fin;
	static public Bitmap pez2Fin;
	static public Bitmap pez3Fin;
	static public Bitmap pez5Fin;
	static public Bitmap pez1Mask;
	static public Bitmap pez2Mask;
	static public Bitmap pez3Mask;
	static public Bitmap pez4Mask;
	static public Bitmap pez5Mask;

	/**
	 * Guppy reads this value as its TYPE.
	 */
	static public int completoResId = R.drawable.pez1_completo;
		
	/**
	 * Each startAnimation call replaces this reference with its new thread; earlier threads are no
	 * longer kept here.
	 */
	public Thread animThread;
	
	public Bitmap bodyBitmap; //bitmap de cola de pez(englobados)
	public Bitmap extraBitmap; //objeto extra para ser dibujado (flotador por ejemplo)

	/**
	 * Both draw's phase step and SwimAnimator's step divide speed by 10, so the default 10 leaves
	 * them at their base rates and 20 doubles both.
	 */
	public float speed = 10; //velocidad del pez
	/**
	 * For 0, draw mirrors the heading and flips the sprite vertically, and SwimAnimator mirrors
	 * its step the same way.
	 */
	public int direction = 1; //1: izq а der,	0: der a izq
	public boolean paused = false; //indica si la animacion esta pausada
	public boolean flipped = false;
	
	public float angle = 0.0f; //angulo de bitmap del pez
	/**
	 * offsetX and offsetY place extraBitmap's top-left corner in the sprite's own unrotated frame,
	 * measured from the sprite's top-left corner; subclasses set them from the body size.
	 */
	public float offsetX = 0.0f;
	public float offsetY = 0.0f;
	public float swimRate = 0.5f; //ciclos por segundo (1hz 1 vez por segundo)
	/**
	 * phaseX only squeezes the extra bitmap, while phaseY drives the tail warp.
	 */
	public double phaseX = 0.0f; //accumulated angle of animate X
	public float swimRateY = 1.0f; //ciclos por segundo (1hz 1 vez por segundo)
	public double phaseY = 0.0f; //accumulated angle of animate Y
	/**
	 * At the peak of a flap the mesh's left edge moves in by this fraction of the mask width: 30
	 * pixels for a 100-pixel mask.
	 */
	public float tailAmplitude = 0.3f;//factor de amplitud al mover la aleta de cola
	/**
	 * The tail's left corners move apart or together by up to this fraction of the mask height: 5
	 * pixels on a 100-pixel mask.
	 */
	public float tailOffset = 0.05f;
	/**
	 * Once this is true, the SwimAnimator loop exits after its current sleep.
	 */
	public boolean removed = false;
	
	public Fish(){
		//Thread de animacion de peces
		thread = new Thread(new SwimAnimator(this));
		// The thread starts before the fields below and the subclass's bitmaps are assigned.
		thread.start();
		
		// Initial velocity falls in [2, 6), and both phases start at a random point in [0, 2π) so
		// fish don't swim in step.
		velocity = random.nextFloat() * 4.0f + 2.0f;
		phaseX = random.nextDouble() * 2.0d * Math.PI;
		phaseY = random.nextDouble() * 2.0d * Math.PI;
		// Heading is normally distributed around 0 radians with a standard deviation of π/2.
		heading = (float) random.nextGaussian() * ((float)Math.PI / 2f);
		// 0 or 1 with equal chance.
		direction = random.nextInt(2);
	}
	
	/**
	 * Calls Sprite.recycleBitmaps first; a recycled bitmap must not be drawn again until
	 * loadBitmaps runs.
	 */
	static public void recycleBitmaps(){
		Sprite.recycleBitmaps();
		// The null checks let this run before loadBitmaps has ever filled the fields.
		if (pez1Body != null) pez1Body.recycle();
		if (pez2Body != null) pez2Body.recycle();
		if (pez3Body != null) pez3Body.recycle();
		if (pez4Body != null) pez4Body.recycle();
		if (pez5Body != null) pez5Body.recycle();
		if (pez1Fin != null) pez1Fin.recycle();
		if (pez2Fin != null) pez2Fin.recycle();
		if (pez3Fin != null) pez3Fin.recycle();
		if (pez5Fin != null) pez5Fin.recycle();
		if (pez1Mask != null) pez1Mask.recycle();
		if (pez2Mask != null) pez2Mask.recycle();
		if (pez3Mask != null) pez3Mask.recycle();
		if (pez4Mask != null) pez4Mask.recycle();
		if (pez5Mask != null) pez5Mask.recycle();
	}
	
	
	/**
	 * Scales each fish to a fraction of the shorter screen side, keeping the source aspect ratio,
	 * so screen sizes must be set before this runs.
	 */
	static public void loadBitmaps(Resources res, Options options){
		
		Sprite.loadBitmaps(res, options);
		// Holds each fish's unscaled source in turn; only the scaled copies are kept in the static
		// fields.
		Bitmap normalBitmap;
		
		//pez1
		{ 
			// Using the shorter side makes sizes match in portrait and landscape: on a 720x1280
			// screen, screenDim is 720, so pez1 is 288 pixels wide.
			int screenDim = Math.min(screenHeight, screenWidth);
			int width = (int)(screenDim * 0.4f);
		
			normalBitmap = BitmapFactory.decodeResource(res, R.drawable.pez1, options);
			int normalWidth = normalBitmap.getWidth();
			int normalHeight = normalBitmap.getHeight();
			
			// Multiplying before dividing keeps integer precision: a 400x200 source at width 288
			// (0.4 of a 720-pixel side) gives height 144.
			int height = normalHeight * width / normalWidth;
			// Passing false turns off bilinear filtering while scaling.
			Bitmap body = Bitmap.createScaledBitmap(normalBitmap, width, height, false);
			
			{
				Bitmap tail = BitmapFactory.decodeResource(res, R.drawable.pez1_aleta, options);
				// The fin is scaled by the same ratios as the body so the two stay aligned.
				int tailWidth = width * tail.getWidth() / normalWidth;
				int tailHeight = height * tail.getHeight() / normalHeight;
				tail = Bitmap.createScaledBitmap(tail, tailWidth, tailHeight, false);
				pez1Fin = tail;
			}
			
			{ //create mask
				// The mask is the left 30% of the scaled body at full height.
				int maskWidth = (int) (body.getWidth() *0.30f);
				// The mask is a sub-bitmap of the scaled body, so draw can use its width as the
				// seam where the unwarped rest of spriteBitmap starts.
				Bitmap mask = Bitmap.createBitmap(body, 0, 0, maskWidth, body.getHeight());
				pez1Mask = mask;
			}
			pez1Body = body;
		}
		
		//pez2
		{
			int screenDim = Math.min(screenHeight, screenWidth);
			// pez2 and pez4 take 30% of the shorter side instead of 40%: 216 pixels wide on a
			// 720-pixel side.
			int width = (int)(screenDim * 0.30f);
			
			normalBitmap = BitmapFactory.decodeResource(res, R.drawable.pez2, options);
			int normalWidth = normalBitmap.getWidth();
			int normalHeight = normalBitmap.getHeight();
			
			int height = normalHeight * width / normalWidth;
			Bitmap body = Bitmap.createScaledBitmap(normalBitmap, width, height, false);

			{
				Bitmap tail = BitmapFactory.decodeResource(res, R.drawable.pez2_aleta, options);
				int tailWidth = width * tail.getWidth() / normalWidth;
				int tailHeight = height * tail.getHeight() / normalHeight;
				tail = Bitmap.createScaledBitmap(tail, tailWidth, tailHeight, false);
				pez2Fin = tail;
			}

			{ //create mask
				// pez2, pez4 and pez5 warp the left 40% of the body, against 30% for pez1 and
				// pez3.
				int maskWidth = (int) (body.getWidth() * 0.40f);
				Bitmap mask = Bitmap.createBitmap(body, 0, 0, maskWidth, body.getHeight());
				pez2Mask = mask;
			}
			pez2Body = body;
		}
		
		//pez3
		{
			int screenDim = Math.min(screenHeight, screenWidth);
			int width = (int)(screenDim * 0.40f);
			
			normalBitmap = BitmapFactory.decodeResource(res, R.drawable.pez3, options);
			int normalWidth = normalBitmap.getWidth();
			int normalHeight = normalBitmap.getHeight();
			
			int height = normalHeight * width / normalWidth;
			Bitmap body = Bitmap.createScaledBitmap(normalBitmap, width, height, false);

			{
				Bitmap tail = BitmapFactory.decodeResource(res, R.drawable.pez3_aleta, options);
				int tailWidth = width * tail.getWidth() / normalWidth;
				int tailHeight = height * tail.getHeight() / normalHeight;
				tail = Bitmap.createScaledBitmap(tail, tailWidth, tailHeight, false);
				pez3Fin = tail;
			}

			{ //create mask
				int maskWidth = (int) (body.getWidth() * 0.30f);
				Bitmap mask = Bitmap.createBitmap(body, 0, 0, maskWidth, body.getHeight());
				pez3Mask = mask;
			}
			pez3Body = body;
		}		
		
		//pez4
		{
			int screenDim = Math.min(screenHeight, screenWidth);
			int width = (int)(screenDim * 0.30f);
			
			normalBitmap = BitmapFactory.decodeResource(res, R.drawable.pez4, options);
			int normalWidth = normalBitmap.getWidth();
			int normalHeight = normalBitmap.getHeight();
			
			int height = normalHeight * width / normalWidth;
			Bitmap body = Bitmap.createScaledBitmap(normalBitmap, width, height, false);

			{
				//la aleta del pez4 se decodifica pero no se usa
				BitmapFactory.decodeResource(res, R.drawable.pez4_aleta, options);
			}

			{ //create mask
				int maskWidth = (int) (body.getWidth() * 0.40f);
				Bitmap mask = Bitmap.createBitmap(body, 0, 0, maskWidth, body.getHeight());
				pez4Mask = mask;
			}
			// There is no pez4Fin field, so Goldfish leaves extraBitmap null and draw skips the
			// extra bitmap.
			pez4Body = body;
		}
		
		//pez5
		{
			int screenDim = Math.min(screenHeight, screenWidth);
			int width = (int)(screenDim * 0.40f);
			
			normalBitmap = BitmapFactory.decodeResource(res, R.drawable.pez5, options);
			int normalWidth = normalBitmap.getWidth();
			int normalHeight = normalBitmap.getHeight();
			
			int height = normalHeight * width / normalWidth;
			Bitmap body = Bitmap.createScaledBitmap(normalBitmap, width, height, false);
			
			{
				Bitmap tail = BitmapFactory.decodeResource(res, R.drawable.pez5_aleta, options);
				int tailWidth = width * tail.getWidth() / normalWidth;
				int tailHeight = height * tail.getHeight() / normalHeight;
				tail = Bitmap.createScaledBitmap(tail, tailWidth, tailHeight, false);
				pez5Fin = tail;
			}

			{ //create mask
				int maskWidth = (int) (body.getWidth() * 0.40f);
				Bitmap mask = Bitmap.createBitmap(body, 0, 0, maskWidth, body.getHeight());
				pez5Mask = mask;
			}
			pez5Body = body;
		}
	}
	
	/**
	 * The speed at this moment is handed to SpeedAnimator as the value to return to.
	 */
	public void startAnimation(int durationMs, float burstSpeed){
		//arranca la animacion del pez en un hilo aparte
		animThread = new Thread(new SpeedAnimator(this, speed, burstSpeed, durationMs));
		// durationMs goes to Thread.sleep in the new thread, so it must not be negative.
		animThread.start();
	}
	
	@Override
	public void draw(Canvas canvas) {
		// Paired with the restore at the end, so the transforms below affect only this fish.
		canvas.save();
		
		// Each frame adds tickDuration/1000 * swimRate * speed/10 turns, wrapped to one cycle; with
		// 40, 0.5 and 10 that is 0.02 turns, about 0.126 rad.
		phaseX = (phaseX + Wallpaper.tickDuration / 1000.0f * swimRate * speed / 10f * 2f * Math.PI) % (2.0d * Math.PI);

		// phaseY advances at swimRateY, by default twice phaseX's rate: with 40, 1.0 and 10 that
		// is 0.04 turns per frame, about 0.251 rad.
		phaseY = (phaseY + Wallpaper.tickDuration / 1000.0f * swimRateY * speed / 10f * 2f * Math.PI) % (2.0d * Math.PI);
		
		// alpha lies in [0, 0.5] and only moves the extra bitmap's left edge; radius lies in [0,
		// tailAmplitude] and offset in [-tailOffset, tailOffset].
		float alpha = Math.abs((float) Math.cos(phaseX)) * 0.5f;
		float radius = Math.abs((float) Math.sin(phaseY)) * tailAmplitude;
		float offset = (float) Math.sin(phaseY) * tailOffset;

		// r starts as the whole mask, the source area the mesh warps.
		Rect r = new Rect();
		r.left = 0;
		r.top = 0;
		r.right = bodyBitmap.getWidth();
		r.bottom = bodyBitmap.getHeight();

		RectF r2 = new RectF();
		// The mesh's left edge is pulled right by radius times the body width, squeezing the tail,
		// while the right edge stays where the rest of the sprite joins.
		r2.left = radius * (r.right - r.left);
		r2.top = 0;
		r2.right = r.right;
		r2.bottom = r.bottom;
		
		// deltaX shifts the drawing by the pending scroll while posX itself stays unchanged.
		canvas.translate(posX+deltaX, posY);
		
		float effectiveAngle = heading;
		// Fish facing the other way mirror the heading about the vertical axis.
		if (direction == 0) effectiveAngle = (float) Math.PI - heading;
		// Canvas rotation is in degrees, so the radian heading is converted and negated.
		canvas.rotate(- effectiveAngle * 360.0f / (2.0f * (float)Math.PI));
		// Shifts the origin so the sprite is centred on (posX + deltaX, posY).
		canvas.translate(-spriteBitmap.getWidth()/2, - spriteBitmap.getHeight()/2);
		
		//dibujo verticalmente flipeado
		if (direction == 0) canvas.scale(1, -1);
		
		// A 1x1 mesh needs (1+1)*(1+1) = 4 vertices, so only the first 8 floats are read, in the
		// order top-left, top-right, bottom-left, bottom-right.
		float[] verts = new float[20];
		int i = 0;
		verts[i++] = r2.left;
		// The left corners spread apart vertically by offset times the body height as the tail
		// flaps.
		verts[i++] = r2.top - bodyBitmap.getHeight() * offset;
		verts[i++] = r2.right;
		verts[i++] = r2.top;
		verts[i++] = r2.left;
		// The bottom-left corner moves down as far as the top-left moves up: with offset 0.05 on a
		// 100-pixel mask each moves 5 pixels. A negative offset pinches them together instead.
		verts[i++] = r2.bottom + bodyBitmap.getHeight() * offset;
		verts[i++] = r2.right;
		verts[i++] = r2.bottom;

		// A 1x1 mesh with no colors stretches the whole mask onto those four corners.
		canvas.drawBitmapMesh(bodyBitmap, 1, 1, verts, 0, null, 0, null);

		//draw the rest of the sprite bitmap after the mesh
		r.left = r.right;
		// The rest of spriteBitmap, from the body width to its full width, is drawn unwarped
		// beside the mesh.
		r.right = spriteBitmap.getWidth();

		// r2.right is still the mask width, so the unwarped part begins exactly where the mesh
		// ends.
		r2.left = r2.right;
		r2.right = spriteBitmap.getWidth();

		// r and r2 now have the same size, so this part is copied unscaled.
		canvas.drawBitmap(spriteBitmap, r, r2, null);
		
		if (extraBitmap != null){
			RectF r3 = new RectF();
			// The whole extra bitmap is squeezed into the narrower box with its right edge fixed:
			// a 40-pixel-wide fin at alpha 0.5 is drawn 20 pixels wide.
			r3.left = offsetX + (extraBitmap.getWidth() * alpha);
			r3.top = offsetY;
			r3.right = offsetX + extraBitmap.getWidth();
			r3.bottom = offsetY + extraBitmap.getHeight();
			
			canvas.drawBitmap(extraBitmap, null, r3, null);
		}

		// Undoes every translate, rotate and scale done since save.
		canvas.restore();
	}
	
	//responde si las coordenadas pasadas chocan con el pez
	@Override
	public boolean containsPoint(float x, float y){
		boolean result = true;
		
			// The point is moved into the fish's own frame: y is negated, x is mirrored for
			// direction 0, then it is rotated back by heading.
			float centerY = -(y - posY)	;
			float centerX = (direction==0?-1:1)*(x - posX);
			
			// Converting to length and angle and back rotates the point by minus heading without a
			// matrix.
			float length = (float)Math.sqrt(centerY*centerY + centerX*centerX);
			float localAngle = (float)Math.atan2(centerY,centerX) - heading;
			// For direction 0, x is mirrored on both sides of the rotation, so the point turns by
			// plus heading instead.
			centerX = length * (direction==0?-1:1) * (float)Math.cos(localAngle);
			centerY = length * (float)Math.sin(localAngle);
			// Compensates for the vertical flip that draw applies to fish with direction 0.
			if(direction==0) centerY += spriteBitmap.getHeight();
			// Points exactly on the box edge count as inside.
			if (centerX < -spriteBitmap.getWidth() / 2 || centerX > spriteBitmap.getWidth() / 2 || centerY < -spriteBitmap.getHeight() / 2 || centerY > spriteBitmap.getHeight() / 2) result = false;
		return result;
	}
	
	@Override
	public void reset(){
		// nextInt needs screenHeight above zero; a fish whose top half would leave the screen is
		// placed one sprite height down.
		posY=random.nextInt(screenHeight)-spriteBitmap.getHeight();
		// For example, with a 100-pixel-high sprite a draw of 120 gives posY 20; 20 minus 50 is
		// below zero, so posY becomes 100.
		if(posY-(spriteBitmap.getHeight()/2)<0)
			posY=spriteBitmap.getHeight();
		int bgWidth=screenWidth;
		float bgxOffs=0;
		if(Wallpaper.background!=null)
			{
				bgWidth=Wallpaper.background.getWidth();
				// pendingScroll is added to offsetX, the same sum BackgroundLoop clamps; nextInt
				// below also needs bgWidth above zero.
				bgxOffs=Wallpaper.offsetX+Wallpaper.pendingScroll;
			}
		// With a background, X is spread over the background width shifted by the wallpaper
		// offsets; otherwise over the screen width.
		posX=bgxOffs+random.nextInt(bgWidth);
	}
}
