/*
 * Tracks list paging: pageNumber starts at 1 with 24 items per page, and append records whether
 * the next results extend the current list rather than replace it.
 */
package com.cyvino.taobao.demo.m1.api;

import java.io.Serializable;

public class Pager implements Serializable{
	private final static int NEXT_PAGE = -1;
	
	public int pageNumber = 1;
	
	public int pageSize = 24;
	
	public boolean append = false; 
	
	public Pager() {
    }
    public Pager(int pageNumber, int pageSize){
    	this.pageNumber = pageNumber;
    	this.pageSize = pageSize;
    }
    public void nextPage(){
    	
    	setPage(NEXT_PAGE);
    }
    
    /*
     * 重置到第一页
     */
    public void resetPage(){
    	setPage(1);
    	append = false;
    }
    
    public void setPage(int page) {
		// The -1 sentinel steps forward, so page 2 becomes 3; any other value is taken as the page
		// itself. Both paths set append to true, which resetPage then clears.
		if(page == NEXT_PAGE) pageNumber ++;
		else pageNumber = page;
		append = true;
	}
}
