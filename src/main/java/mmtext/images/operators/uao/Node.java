/*
 * Links a tree node to its first son and its next brother by id, with -1 meaning none once init
 * has run.
 */
package mmtext.images.operators.uao;

public class Node {
	private int sonId;
	private int brotherId;
	
	public void init() {
		sonId = -1;
		brotherId = -1;
	}
	
	public int getSonId() {
		return sonId;
	}
	
	public void setSonId(int sonId) {
		this.sonId = sonId;
	}

	public int getBrotherId() {
		return brotherId;
	}

	public void setBrotherId(int brotherId) {
		this.brotherId = brotherId;
	}
}
