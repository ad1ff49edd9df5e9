/*
 * Keeps one LIFO stack of pixels for each gray level 0..255 and tracks the highest non-empty
 * level, so pop returns a pixel from the brightest queued level.
 */
package mmtext.images.operators.uao;

import java.util.ArrayList;
import java.util.Stack;

import mmtext.images.utils.Pixel;

public class PriorityStack {
	private ArrayList<Stack<Pixel>> s;
	private int maximumLevel;
	
	public PriorityStack() {
		maximumLevel = -1;
		s = new ArrayList<Stack<Pixel>>(256);
		for(int i=0; i < 256; i++) {
			s.add(new Stack<Pixel>());
		}	
	}
	
	public int getMaximumLevel() {
		return maximumLevel;
	}
	
	public void push(Pixel p, int level) {
		s.get(level).add(p);
		if(level > maximumLevel) {
			maximumLevel = level;
		}
	}
	
	public void calcMaximumLevel() {
		int i = maximumLevel - 1;
		while(i >= 0 && s.get(i).isEmpty()) {
			i--;
		}
		maximumLevel = i;
	}
	
	/**
	 * The caller must make sure a pixel is queued. When the top level empties, the maximum drops
	 * to the next non-empty level, or to -1.
	 */
	public Pixel pop() {
		Pixel p = s.get(getMaximumLevel()).pop();
		if(s.get(getMaximumLevel()).isEmpty()) {
			calcMaximumLevel();
		}
		return  p;
	}

	public ArrayList<Stack<Pixel>> getS() {
		return s;
	}

	public void setS(ArrayList<Stack<Pixel>> s) {
		this.s = s;
	}
	
}
