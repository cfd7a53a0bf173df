/*
 * Measures as a normal ImageView, then forces the height to equal the measured width, so the view
 * is always square and sized by its width.
 */
package com.norreria.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView  extends ImageView
{
	public SquareImageView(Context context)
	{
		super(context);
	}
	
	public SquareImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public SquareImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Reusing the superclass's measured width overrides any height the height spec allowed.
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
	}
}
