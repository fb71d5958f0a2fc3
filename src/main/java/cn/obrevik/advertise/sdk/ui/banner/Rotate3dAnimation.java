/*
 * Rotates a view about its vertical axis through a camera, swinging from 270 to 360 degrees around
 * a fixed pivot point given in view coordinates. The camera is made in initialize, which the
 * framework runs before any frame, so applyTransformation needs initialize to have run first.
 */
package cn.obrevik.advertise.sdk.ui.banner;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class Rotate3dAnimation extends Animation {
	private final float fromDegrees;
	
	private final float toDegrees;
	
	private final float centerX;
	
	private final float centerY;
	
	private final boolean enabled;
	
	private Camera camera; 
	
	private final float zOffset;
	
	public Rotate3dAnimation(final float centerX, final float centerY) {
		// At interpolatedTime 0.5 the angle is 270 + (360 - 270) * 0.5 = 315 degrees.
		fromDegrees = 360.0f / 4 * 3;
		toDegrees = 360.0f / 4 * 4;
		
		this.centerX = centerX;
		this.centerY = centerY;
		zOffset = 0.0f;
		enabled = true;
	}
	
	protected final void applyTransformation(final float interpolatedTime, final Transformation transformation) {
		final float fromDegrees = this.fromDegrees;
		final float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);

		final float centerX = this.centerX;
		final float centerY = this.centerY;
		final Camera camera = this.camera;
		
		final Matrix matrix = transformation.getMatrix();
		camera.save();
		
		if(enabled) {
			camera.translate(0.0f, 0.0f, zOffset * interpolatedTime);
		}
		
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();
		// Shifting the pivot to the origin before the rotation and back after it makes the turn
		// happen about (centerX, centerY) rather than about the top-left corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
	
	@Override
	public final void initialize(final int width, final int height, final int parentWidth, final int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}
}
