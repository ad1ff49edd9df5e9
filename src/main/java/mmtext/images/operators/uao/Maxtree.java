/*
 * Holds max-tree nodes in a growable list of equal-sized pages, addressing node id n as slot n %
 * nodesPerPage of page n / nodesPerPage. init must run before any page is added. setNode adds at
 * most one page per call, so ids must be written in an order that never skips a page.
 */
package mmtext.images.operators.uao;

import java.util.ArrayList;

public class Maxtree {
	private ArrayList<Page> maxtree = new ArrayList<Page>();
	private int nodesPerPage;
	int numPages;
	
	public void init(int imageSize) {
		// Page size is floor(sqrt(n / log10 n)); a 100×100 image gives sqrt(10000 / 4) = 50 nodes
		// per page.
		nodesPerPage = (int) Math.sqrt((imageSize / Math.log10(imageSize)));
		numPages = 0;
	}
	
	public void addPage() {
		maxtree.add(new Page(nodesPerPage));
		numPages++;
	}
	
	public void setNode(Node node, int nodeId) {
		if((nodeId / nodesPerPage) >= maxtree.size()) {
			addPage();
		} 
		maxtree.get(nodeId/nodesPerPage).getPage()[(nodeId % nodesPerPage)] = node;
	}
	
	public Node getNode(int nodeId) {
		return maxtree.get(nodeId/nodesPerPage).getPage()[(nodeId % nodesPerPage)];
	}
	
	public void printMaxtree(int node) {
		for(int i = 0; i < node; i++) {
			int numPage = i / nodesPerPage;
			int numNode = i % nodesPerPage;
			
			int sId = maxtree.get(numPage).getPage()[numNode].getSonId();
			int bId = maxtree.get(numPage).getPage()[numNode].getBrotherId();
			
			System.out.printf("%3d: SId: %d\t, Bid: %d\n", i, sId, bId);
		}
	}

	public ArrayList<Page> getMaxtree() {
		return maxtree;
	}

	public void setMaxtree(ArrayList<Page> maxtree) {
		this.maxtree = maxtree;
	}

	public int getNodesPerPage() {
		return nodesPerPage;
	}

	public void setNodesPerPage(int nodesPerPage) {
		this.nodesPerPage = nodesPerPage;
	}

	public int getNumPages() {
		return numPages;
	}

	public void setNumPages(int numPages) {
		this.numPages = numPages;
	}
	
}
