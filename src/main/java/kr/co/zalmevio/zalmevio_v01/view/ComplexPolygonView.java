/*
 * Draws a radar-style chart on a plain view: an outer regular polygon, an inner polygon whose
 * vertices are pulled in by per-axis levels, and a text label at each outer vertex. The
 * constructors set five-axis defaults and create one CustomShape, whose single path and paint are
 * rebuilt and recoloured on every onDraw. Size comes from the view's shorter side times
 * ratioRadius, and vertices start at angle 0 (to the right of centre), stepping by 2π divided by
 * the point count. Setters only store values; the view draws them on its next draw.
 */
package kr.co.zalmevio.zalmevio_v01.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import kr.co.zalmevio.zalmevio_v01.R;

public class ComplexPolygonView extends View {

	/**
	 * Holds the one path and paint used for both polygons and all labels.
	 */
	CustomShape myShape;

	int lineColor;
	int textColor;

	int strokeWidth;

	/**
	 * Starts at 0, so both polygons and all labels collapse onto the centre until
	 * setShapeRadiusRatio is called.
	 */
	float ratioRadius;

	// count of line of ploygon
	int numberOfPoint;

	public static final float defaultRadio = 0.3f;

	/**
	 * Per-axis scores on a 0–5 scale: a level of 5 puts that vertex on the outer polygon, so the
	 * default all-5 levels make the inner polygon match the outer one.
	 */
	int[] level;
	String[] text;

	public ComplexPolygonView(Context context) {
		super(context);
		lineColor = Color.BLACK;
		textColor = Color.BLUE;
		strokeWidth = 3;
		numberOfPoint = 5;
		level = new int[] { 5, 5, 5, 5, 5 };
		text = new String[] { getResources().getString(R.string.sense_of_taking),
				getResources().getString(R.string.sense_of_silence),
				getResources().getString(R.string.sense_of_break),
				getResources().getString(R.string.sense_of_anti_wearing),
				getResources().getString(R.string.sense_of_highspeed) };
		// Must come after the colour and stroke assignments, because the CustomShape constructor
		// reads them.
		initMyView();
	}
	public ComplexPolygonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		lineColor = Color.BLACK;
		textColor = Color.BLUE;
		strokeWidth = 3;
		numberOfPoint = 5;
		level = new int[] { 5, 5, 5, 5, 5 };
		text = new String[] { getResources().getString(R.string.sense_of_taking),
				getResources().getString(R.string.sense_of_silence),
				getResources().getString(R.string.sense_of_break),
				getResources().getString(R.string.sense_of_anti_wearing),
				getResources().getString(R.string.sense_of_highspeed) };
		initMyView();
	}

	public ComplexPolygonView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		lineColor = Color.BLACK;
		textColor = Color.BLUE;
		strokeWidth = 3;
		numberOfPoint = 5;
		level = new int[] { 5, 5, 5, 5, 5 };
		text = new String[] { getResources().getString(R.string.sense_of_taking),
				getResources().getString(R.string.sense_of_silence),
				getResources().getString(R.string.sense_of_break),
				getResources().getString(R.string.sense_of_anti_wearing),
				getResources().getString(R.string.sense_of_highspeed) };
		initMyView();
	}

	public void initMyView() {
		// Color and stroke width are read here; later colour changes go through setStrokeColor,
		// and onDraw sets lineColor again before each polygon.
		myShape = new CustomShape(lineColor, strokeWidth);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int width = getWidth();
		int height = getHeight();

		float cx = 0;
		float cy = 0;
		float radius = 0;

		// Before layout the size is 0, and nothing is drawn.
		if (width != 0 && height != 0) {
			cx = width / (float) 2;
			cy = height / (float) 2;

			// Radius uses the shorter side: a 1000×600 view with ratio 0.3 gives radius 180 around
			// centre (500, 300).
			if (width > height)
				radius = height * ratioRadius;
			else
				radius = width * ratioRadius;

			// Rebuilds both polygons in one path; level must hold at least numberOfPoint entries,
			// since CustomShape reads level[0] to level[numberOfPoint-1].
			myShape.setPolygon(cx, cy, radius, numberOfPoint, level);
			// The labels below change the shared paint, so the line colour and outline are set again.
			myShape.getPaint().setColor(lineColor);
			myShape.getPaint().setStyle(Paint.Style.STROKE);
			canvas.drawPath(myShape.getPath(), myShape.getPaint());
			if (text != null) {
				// Label i sits on outer vertex i: in the 1000×600 example with five points, label
				// 1 is at angle 72°, near (556.6, 471.2), shifted 1 px right.
				for (int i = 0; i < text.length; i++) {
					myShape.getPaint().setColor(textColor);
					myShape.getPaint().setTextSize(
							getResources().getDimension(
									R.dimen.octagon_text));
					myShape.getPaint().setStyle(Paint.Style.FILL);
					canvas.drawText(
							text[i],
							(float) (cx + radius * Math.cos(2.0 * Math.PI / numberOfPoint * i) + 1),
							(float) (cy + radius * Math.sin(2.0 * Math.PI / numberOfPoint * i)), myShape.getPaint());
				}
			}

		}

	}

	/**
	 * The label count need not equal numberOfPoint; each label still goes at angle
	 * 2π·i/numberOfPoint.
	 */
	public void setText(String[] text) {
		this.text = text;
	}

	/**
	 * Updates both the stored colour, which onDraw reapplies, and the paint at once.
	 */
	public void setStrokeColor(int color) {
		lineColor = color;
		myShape.setPaintColor(color);
	}

	public void setShapeRadiusRatio(float ratio) {
		ratioRadius = ratio;
	}

	public void setNumberOfPoint(int numberOfPoint) {
		this.numberOfPoint = numberOfPoint;
	}

	public void setLevel(int[] level) {
		this.level = level;
	}
}
