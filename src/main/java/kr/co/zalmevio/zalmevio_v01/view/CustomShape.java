package kr.co.zalmevio.zalmevio_v01.view;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Holds one Path and one Paint for a view to draw; every set call resets the path first.
 */
public class CustomShape {
	
	private Paint paint;
	private Path path;
	
	public CustomShape(){
		paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(3);
		paint.setStyle(Paint.Style.FILL);
		path = new Path();
	}
	public CustomShape(int lineColor, int strokeWidth){
		paint = new Paint();
		paint.setColor(lineColor);
		paint.setStrokeWidth(strokeWidth);
		// Outlines, so the inner level polygon shows inside the outer one.
		paint.setStyle(Paint.Style.STROKE);
		path = new Path();
	}
	/**
	    <p> 평면에 Circle을 만듭니다. </p>
	    @param cx Circle이 그려질 곳의 x 좌표입니다.
	    @param cy Circle이 그려질 곳의 y 좌표입니다. 
	    @param radius Circle의 반지름입니다. 
	    @param dir 원을 그리는 방향 중 dir에 지정된 것으로 그립니다.
	*/
	public void setCircle(float cx, float cy, float radius,Path.Direction dir){
		path.reset();
		path.addCircle(cx, cy, radius, dir);
	}
	
	/**
	    <p> 평면에 원형 다각형을 만듭니다. </p>
	    @param cx 다각형이 그려질 곳의 x 좌표입니다.
	    @param cy 다각형이 그려질 곳의 y 좌표입니다. 
	    @param radius 다각형의 중심에서 점까지의 거리 입니다. 
	    @param numberOfPoints 다각형의 점의 개수 입니다. 
	*/
	public void setPolygon(float cx, float cy, float radius,int numberOfPoints){
		// Step between vertices: 5 points gives 2π/5 ≈ 1.257 rad (72°). Vertex 0 is right of
		// centre, and with y growing downward the vertices run clockwise.
		double rad=2.0*Math.PI/numberOfPoints;
		path.reset();;
		path.moveTo((float)(cx + radius*Math.cos(0)),(float)(cy + radius*Math.sin(0))); 
		for(int i=1;i<numberOfPoints;i++) { 
			path.lineTo((float)(cx + radius*Math.cos(i*rad)),(float)(cy + radius*Math.sin(i*rad))); 
		} 
		path.close();
	}
	/**
	 * level needs at least numberOfPoints entries or indexing throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void setPolygon(float cx, float cy, float radius,int numberOfPoints,int level[]){
		
		double rad=2.0*Math.PI/numberOfPoints;
		path.reset();;
		path.moveTo((float)(cx + radius*Math.cos(0)),(float)(cy + radius*Math.sin(0))); 
		for(int i=1;i<numberOfPoints;i++) { 
			path.lineTo((float)(cx + radius*Math.cos(i*rad)),(float)(cy + radius*Math.sin(i*rad))); 
		} 
		
		// The outer contour is closed before the inner one starts, so both live in one path and
		// one drawPath call.
		path.close();
	
		// inner polygon, each point scaled by level / 5
		path.moveTo((float)(cx + (radius/5.0*level[0])*Math.cos(0)),(float)(cy + (radius/5.0*level[0])*Math.sin(0))); 
		// radius/5.0 is a double, so an int level is not truncated: radius 100, level 3 gives a
		// vertex 60 px out.
		for(int i=1;i<numberOfPoints;i++) { 
			path.lineTo((float)(cx + (radius/5.0*level[i])*Math.cos(i*rad)),(float)(cy + (radius/5.0*level[i])*Math.sin(i*rad))); 
		} 
		

		
		path.close();


	}
	
	public void setPaintColor(int color){
		paint.setColor(color);
	}
	/**
	 * Replaces the held path; the next set call resets the new one.
	 */
	public void setPath(Path path){
		this.path=path;
	}
	public void setPaint(Paint paint){
		this.paint=paint;
	}
	
	public Path getPath(){
		return path;
	}
	
	public Paint getPaint(){
		return paint;
	}
}
