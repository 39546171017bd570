package com.hh.healthhub.new_activity.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.hh.healthhub.R;

import unnamed.Logger3;

public class DiagonalLinesView extends LinearLayout
{
	public int screenWidth = 0;//set dynamically according to device
	public int screenHeight = 0;//set dynamically according to device
	public int lineColor = 0;
	public int backgroundColor = Color.CYAN;
	public Paint p;


	public DiagonalLinesView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		initView();
	}
	public final void initView(){
		// LinearLayout skips onDraw by default. Without this call no lines would be drawn.
		this.setWillNotDraw(false);
		backgroundColor=Color.rgb(0x44, 0xc3, 0xc9);
		this.setBackgroundColor(backgroundColor);
		lineColor=Color.parseColor("#20000000");
		try{
			DisplayMetrics m = new DisplayMetrics();
			((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(m);
			screenWidth=m.widthPixels;
			screenHeight=m.heightPixels;
		}catch (Exception e)
		{
			Logger3.logException(e);
		}
		invalidate();
	}



	/**
	 * Vertices are (x1,y1), (x2,y2) and (x3,y3). The point tested is (x4,y4).
	 */
	public boolean isInsideTriangle(int x1,int y1,int x2,int y2,int x3,int y3,int x4,int y4) {

		/* Calculate area of triangle ABC */
		float full_triangle = (float)triangleArea(x1, y1, x2, y2, x3, y3);

		/* Calculate area of triangle PBC */
		float UpleftTriangle = (float)triangleArea(x4, y4, x2, y2, x3, y3);

		/* Calculate area of triangle APC */
		float DownrightTriangle = (float)triangleArea(x1, y1, x4, y4, x3, y3);

		/* Calculate area of triangle ABP */
		float DownleftTriangle = (float)triangleArea(x1, y1, x2, y2, x4, y4);

		/* P is inside ABC if the three partial areas add up to ABC */
		return (full_triangle == UpleftTriangle + DownrightTriangle + DownleftTriangle);
	}

	@Override
	public void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
		p = new Paint();
		p.setColor(lineColor);
		p.setStrokeWidth(getResources().getDimension(R.dimen.stork_width));

		int spaceLength = 0;
		//draw lines until the far corner of the screen lies inside the triangle cut off by the last line
		while(!isInsideTriangle(1, 1, 0, spaceLength, spaceLength, 0, screenWidth, screenHeight))
		{
			// Each line runs from (0,s) to (s,0), a 45° diagonal, and s grows by
			// diagonal_line_spacing on every pass.
			spaceLength += (int)getResources().getDimension(R.dimen.diagonal_line_spacing);
			canvas.drawLine(0, spaceLength, spaceLength,0 , p);
		}
	}


	/**
	 * Shoelace formula. Example: (0,0), (4,0), (0,3) gives |0 + 12 + 0| / 2 = 6.
	 */
	public double triangleArea(int x1, int y1, int x2, int y2, int x3, int y3)
	{
		return Math.abs((x1*(y2-y3) + x2*(y3-y1)+ x3*(y1-y2))/2.0);
	}
}
