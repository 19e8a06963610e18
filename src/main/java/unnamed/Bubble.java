/*
 * A Sprite that also draws a set of bubble particles with one shared, scaled bitmap, wobbling them
 * sideways as their phases advance each frame. loadBitmap must run before a Bubble is constructed
 * or drawn, because the constructor's reset and both position routines read the bitmap's size.
 * recycleBitmap frees the bubble bitmap together with the Sprite bitmaps. The particle count
 * scales with screen height, and horizontal placement is clamped against the wallpaper's scroll
 * offset.
 */
package unnamed;

import alpha.aquarium.free.livewallpaper.R;
import alpha.aquarium.free.livewallpaper.Wallpaper;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Iterator;

public class Bubble extends Sprite{
	
	static public int bubbleCount;
	static public Bitmap bubbleBitmap;
	static public float riseFactor = 0.5f;
	static public float wobbleFactor = 0.1f;
	public float speed = 30;

	public ArrayList<BubbleParticle> bubbles;
	
	public Bubble(){
		//number of bubbles
		bubbleCount = (int)(10 * (float)Sprite.screenHeight/1024f);
		bubbles = new ArrayList<>();
		for(int i = 0; i < bubbleCount; ++i){
			bubbles.add(new BubbleParticle(this,0,0));
		}
	
		velocity = 9;
		posX = screenWidth/4;
		reset();
	}
	
	static public void recycleBitmap(){
		Sprite.recycleBitmaps();
		if (bubbleBitmap != null) bubbleBitmap.recycle();
	}
	
	static public void loadBitmap(Resources res, Options options){
		Sprite.loadBitmaps(res, options);
		
		int maxScreenDim = Math.max(Sprite.screenHeight, Sprite.screenWidth);
		// Bubble height is a fifth of the larger screen side, with the width scaled to keep the
		// source aspect ratio; for a 1920-pixel side that height is 384.
		int targetHeight = maxScreenDim / 5;
		bubbleBitmap = BitmapFactory.decodeResource(res, R.drawable.bubble, options);
		bubbleBitmap = Bitmap.createScaledBitmap(bubbleBitmap, bubbleBitmap.getWidth() * targetHeight / bubbleBitmap.getHeight(), targetHeight, false);
	}
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

		//dibujo las burbujas
		//limito la posicion horizontal segun el scroll
		float leftParam = - (bubbleBitmap.getWidth() *2);
		// At the scroll limit the position cannot go left of posX, and at the start offset it
		// cannot go right of it. Elsewhere it ranges from two bitmap widths off the left edge to
		// the screen width.
		float leftLimit = (Wallpaper.offsetX == Wallpaper.getScrollLimit())? posX : leftParam;

		float rightLimit = (Wallpaper.offsetX == Wallpaper.getStartOffset())? posX : Sprite.screenWidth;
		float m = Math.max(Math.min(posX + deltaX, rightLimit), leftLimit);
		
		for(Iterator<BubbleParticle> i=bubbles.iterator();i.hasNext();){
			BubbleParticle b = i.next();
			// The phase advances with tickDuration like the fish swim cycle and wraps at 2π.
			b.phase = (b.phase + Wallpaper.tickDuration / 1000.0f * riseFactor * speed / 10f * 2 * (float) Math.PI) % (2.0f * (float) Math.PI);
			// Each bubble's sideways offset is cos(phase) times its wobble, measured in bitmap
			// widths.
			float pct = (float) Math.cos(b.phase) * b.wobble;
			canvas.drawBitmap(bubbleBitmap, m + b.x + pct * bubbleBitmap.getWidth() , b.y, null);
		}
	}
	
	public void resetBubble(BubbleParticle b){
		b.y = screenHeight + random.nextInt(bubbleBitmap.getHeight());
		b.x = random.nextInt(bubbleBitmap.getWidth() * 2);
	}
	
	@Override
	public void reset(){
		for (Iterator<BubbleParticle> i = bubbles.iterator(); i.hasNext();) {
			BubbleParticle b = i.next();
			b.y = random.nextInt(screenHeight);
			b.x = random.nextInt(bubbleBitmap.getWidth() * 2);
		}
	}
}
