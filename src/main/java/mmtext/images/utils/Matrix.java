/*
 * Product of an int matrix and a double matrix; rows of a need at least b.length entries, e.g. 2x3
 * times 3x1 gives 2x1.
 */
package mmtext.images.utils;

public class Matrix {

    /**
     * @return o produto a x b
     */
    public static double[][] multiplication(int[][] a, double[][] b) {
        double[][] c = new double[a.length][b[0].length];
        for (int i = 0; i < a.length; i++) {
            for (int j = 0; j < b[0].length; j++) {
                for (int k = 0; k < b.length; k++) {
                    c[i][j] += a[i][k] * b[k][j];
                }
            }
        }
        return c;
    }
}
