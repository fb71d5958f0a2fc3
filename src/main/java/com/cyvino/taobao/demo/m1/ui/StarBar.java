/*
 * Shows a row of star images for a rating. The first refresh, started by setRating or setup,
 * creates starCount ImageViews. Later refreshes only change the backgrounds of the existing
 * children. Count, size and margin are read only while building, so they must be set before the
 * first rating.
 */
package com.cyvino.taobao.demo.m1.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 星级评分控件
 *
 */
public class StarBar extends LinearLayout {

	/**
	 * Set once buildStars completes; refresh uses it to choose between building and updating.
	 */
	private boolean initialized;
	private LayoutParams starParams;
	private int selectedStarRes;
	private int unselectedStarRes;
	private int starCount = 0;
	private float rating = 0;
	private int starWidth = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
	private int starHeight = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
	private int starMargin = 2;
	
	public StarBar(Context context) {
		super(context);
	}
	
	public StarBar(Context context, AttributeSet attr) {
		super(context, attr);
	}
	
	private void buildStars(){
		try {
			starParams = new LayoutParams(starWidth,starHeight);
			// Every star shares this one LayoutParams; the gap between stars comes from its right
			// margin.
			starParams.rightMargin = starMargin;	
			
			for (int i = 0; i < starCount; ++i) {
				View star = createStarView();
				// A star is selected when its index is at most rating minus one, so fractions
				// round down. With rating 3.5, indices 0 to 2 are selected, and index 3 is not
				// because 3 <= 2.5 fails.
				if (i <= rating - 1) {
					((ImageView) star).setBackgroundResource(selectedStarRes);
				} else {
					((ImageView) star).setBackgroundResource(unselectedStarRes);
				}
				this.addView(star, starParams);
			}
			initialized = true;

		} catch (Throwable ex) {
			ex.printStackTrace();
		}
	}
	
	private void updateStars(){
		try {
		  // Uses the existing child count rather than the field, so a later setStarCount neither
		  // adds nor removes stars.
		  int starCount = this.getChildCount();		
		  for (int i = 0; i < starCount; ++i) {
		  	View sub = getChildAt(i);
	
		  	if (sub == null) continue;	
		  		
		  	if (sub instanceof ImageView) {
		  		if (i <= rating - 1) {
		  			((ImageView) sub).setBackgroundResource(selectedStarRes);
					 } else {
		  			((ImageView) sub).setBackgroundResource(unselectedStarRes);
					 }
					}
			  }
		  
		  } catch (Throwable ex) {
		  	ex.printStackTrace();
		  }
	}
	
	private View createStarView() {
		ImageView star = new ImageView(this.getContext());

		return star;
	}
	
	
	/**
	 * 
	 * 通过重新设置rating值来更新星评控件
	 */
	public void refresh(){
		//如果控件没有被初始化,在第一次调用refresh()方法时生成控件
		if (initialized == false){ 
			this.buildStars();
		} else {
			//这里我们用update方法，减少用户创建view的开销
			this.updateStars();
		}
	}
	
	/**
	 * 设置星级评分控件的数值
	 * 
	 * @param rating 给定 评分数值
	 */
	public void setRating(float rating){
		this.rating = rating;
		this.refresh();
	}
	
	/**
	 * 
	 * 设置控件的星星个数
	 * 
	 * 
	 * @param starCount 星星个数
	 */
	public void setStarCount(int starCount) {
		this.starCount = starCount;
	}
	
	/**
	 * 设置星星个数和评分
	 * 
	 * @param selectRes 实星资源ID
	 * @param starCount 给定星星个数
	 * @param rating 给定 评分数值
	 */
	public void setup(int selectRes,int starCount,float rating) {
		this.setSelectedStarRes(selectRes);
		this.setStarCount(starCount);
		// Runs last because setRating builds the stars, which needs the count and resource already
		// set.
		this.setRating(rating);
	}
  
	/**
	 * 设置被选中星星的图标
	 * 
	 * @param selectRes 实星资源Id
	 */
	public void setSelectedStarRes(int selectRes){
		this.selectedStarRes = selectRes;
	}
	
	public void setStarMargin(int starMargin) {
		// Read only in buildStars, so it has no effect once the stars exist.
		this.starMargin = starMargin;
	}
	
}
