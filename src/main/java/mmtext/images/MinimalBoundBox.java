/*
 * Finds the extreme foreground points (topmost, leftmost, bottommost, rightmost) of one binary
 * region, optionally sampling the image rotated by an estimated orientation, and derives width,
 * height and a rectangle from them. The constructor also stores the centroid and its distance to
 * (0, 0), which compareTo uses for sorting. An angle of -1 degrees marks an unrotated box, and
 * both the second constructor and paint branch on it. Two merge tests compare pairs of boxes.
 * paint draws the box and, for rotated boxes, records the XML string that getXML returns.
 */
package mmtext.images;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;

import mmtext.images.descriptor.Moment;
import mmtext.images.utils.ImageGraphics;
import mmtext.images.utils.ImageUtils;
import mmtext.images.utils.Resampling;

public class MinimalBoundBox implements Comparable<MinimalBoundBox> {

    /**
     * Topmost foreground point; among ties, the leftmost, because the scan is column by column and
     * the comparison is strict.
     */
    private Point minH;
    /**
     * Leftmost point; among ties, the topmost in that column.
     */
    private Point minW;
    private Point maxH;
    private Point maxW;
    /**
     * Holds -1 when not rotated; angleInDegrees == -1 is the test used elsewhere.
     */
    private double angleInRadian;
    private double angleInDegrees;
    private IBinaryImage img;
    private Point centroid;
    /**
     * Distance from the centroid to (0, 0); the key for compareTo.
     */
    private double distance;
    private int label;
    /**
     * Stays null until paint runs on a rotated box.
     */
    private String xml;
    /**
     * Copy of angleInRadian used by criterion 2; it keeps its default of 0 for unrotated boxes.
     */
    private double angleInRadianImgRot;

    public String getXML() {
        return this.xml;
    }

    /**
     * Masks imgBinary with this region: each linear position where this.img is foreground takes
     * imgBinary's value, and every other position takes the background. imgBinary needs at least
     * this.img.getSize() positions.
     */
    public IBinaryImage getImage(IBinaryImage imgBinary) {
        IBinaryImage imgOut = new BinaryImage(this.img.getWidth(), this.img.getHeight());
        imgOut.setBackground(this.img.getBackground());

        for (int i = 0; i < this.img.getSize(); i++) {
            if (this.img.isPixelBackground(i)) {
                imgOut.setPixel(i, this.img.getBackground());
            } else {
                imgOut.setPixel(i, imgBinary.getPixel(i));
            }
        }

        return imgOut;
    }

    /**
     * Reads this.img at (w, h) after rotating about the image centre by angleInDegrees. With angle
     * 0, ct = 1 and st = 0, so nh = h and nw = w, which is the identity.
     */
    public int getPixelRotation(int w, int h) {
        // convert degree angle to radian 
        double radian = (2 * Math.PI * angleInDegrees) / 360;

        double ct = Math.cos(radian);
        double st = Math.sin(radian);
        int hc = this.img.getHeight() / 2;
        int wc = this.img.getWidth() / 2;
        // The (int) cast truncates toward zero, so fractional offsets snap toward the centre
        // rather than down.
        int nh = (int) ((h - hc) * ct - (w - wc) * st + hc);
        int nw = (int) ((h - hc) * st + (w - wc) * ct + wc);

        // Positions that rotate outside the image read as background.
        if (ImageUtils.isIndexInImage(this.img, nw, nh)) {
            return this.img.getPixel(nw, nh);
        }

        return this.img.getBackground();
    }

    public void calculateDistance(int x, int y) {
        this.distance = ImageUtils.distance(x, y, this.centroid.getX(), this.centroid.getY(), 1);
    }

    public MinimalBoundBox(IBinaryImage img, boolean rotated, int label) {
        this.img = img;
        this.label = label;
        // Centroid and distance must be set before any sort, since compareTo reads distance.
        this.centroid = Moment.getCentroid(img);
        this.calculateDistance(0, 0);

        // The angle is set before the scan below, because getPixelRotation reads angleInDegrees.
        if (rotated) {
            this.angleInRadian = Moment.getOrientationEstimationInRadian(img);
            this.angleInDegrees = Moment.toDegreesForRegionText(this.angleInRadian);
            this.angleInRadianImgRot = this.angleInRadian;
        } else {
            this.angleInRadian = -1;
            this.angleInDegrees = -1;
        }

        // If no pixel passes the test, the four points stay null, and getWidth, getHeight and
        // getRectangle then fail.
        int minHeight = Integer.MAX_VALUE;
        int minWidth = Integer.MAX_VALUE;
        int maxHeight = Integer.MIN_VALUE;
        int maxWidth = Integer.MIN_VALUE;
        int fore = img.getForeground();

        for (int i = 0; i < img.getWidth(); i++) {
            for (int j = 0; j < img.getHeight(); j++) {
                // Unrotated, any non-background pixel counts; rotated, only a sample exactly equal
                // to the foreground value counts.
                if ((!rotated && !img.isPixelBackground(i, j)) || (rotated && this.getPixelRotation(i, j) == fore)) {
                    if (minHeight > j) {
                        minHeight = j;
                        minH = new Point(i, j);
                    }

                    if (minWidth > i) {
                        minWidth = i;
                        minW = new Point(i, j);
                    }

                    if (maxHeight < j) {
                        maxHeight = j;
                        maxH = new Point(i, j);
                    }

                    if (maxWidth < i) {
                        maxWidth = i;
                        maxW = new Point(i, j);
                    }
                }
            }
        }
    }

    /**
     * Copies all geometry and angles from box, then rescans the new img to recompute only minW and
     * maxW; the heights stay as copied. If nothing matches, the copied width points remain.
     */
    public MinimalBoundBox(MinimalBoundBox box, IBinaryImage img) {
        this.minH = box.minH;
        this.minW = box.minW;
        this.maxH = box.maxH;
        this.maxW = box.maxW;
        this.angleInRadian = box.angleInRadian;
        this.angleInDegrees = box.angleInDegrees;

        this.img = img;
        this.centroid = box.centroid;
        this.distance = box.distance;
        this.label = box.label;
        this.angleInRadianImgRot = box.angleInRadianImgRot;

        int minWidth = Integer.MAX_VALUE;
        int maxWidth = Integer.MIN_VALUE;
        int fore = img.getForeground();

        for (int i = 0; i < img.getWidth(); i++) {
            for (int j = 0; j < img.getHeight(); j++) {
                // Uses the copied angle to pick the same pixel test as the first constructor.
                if ((this.angleInDegrees == -1 && !img.isPixelBackground(i, j)) || (this.angleInDegrees != -1 && this.getPixelRotation(i, j) == fore)) {
                    if (minWidth > i) {
                        minWidth = i;
                        minW = new Point(i, j);
                    }
                    if (maxWidth < i) {
                        maxWidth = i;
                        maxW = new Point(i, j);
                    }
                }
            }
        }
    }

    /**
     * Rotated box with label -1.
     */
    public MinimalBoundBox(IBinaryImage img) {
        this(img, true, -1);
    }

    /**
     * The width and height are coordinate differences, so columns 3 through 7 give width 4.
     */
    public Rectangle getRectangle() {
        return new Rectangle(minW.x, minH.y, maxW.x - minW.x, maxH.y - minH.y);
    }

    public int getLabel() {
        return this.label;
    }

    /**
     * True when the angles differ by less than 15 degrees, taking wraparound into account, and the
     * heights differ by less than the smaller height. For example, 358 and 2 give n1 = 356, n2 =
     * 716 and n3 = 4, so min = 4. Two unrotated boxes (both -1) have a difference of 0.
     */
    public boolean isMergeByCriterio1(MinimalBoundBox box) {
        double min = Double.MAX_VALUE;
        double theta1 = this.getAngleInDegrees();
        double theta2 = box.getAngleInDegrees();
        double n1 = Math.abs(theta1 - theta2);
        double n2 = Math.abs(theta1 - theta2 + 360);
        double n3 = Math.abs(theta1 - theta2 - 360);
        min = n1;

        if (min > n2) {
            min = n2;
        }

        if (min > n3) {
            min = n3;
        }

        double hR1 = this.getHeight();
        double hR2 = box.getHeight();
        n1 = Math.abs(hR1 - hR2);
        n2 = Math.min(hR1, hR2);

        // Heights 10 and 18 give 8 < 10, which passes.
        if ((n1 < n2) && min < 15) {
            return true;
        }

        return false;
    }

    public boolean isMergeByCriterio2(MinimalBoundBox box) {
        // Centroids are recomputed from the images; the stored centroid field is not used here.
        Point cent1 = Moment.getCentroid(this.getImage());
        Point cent2 = Moment.getCentroid(box.getImage());

        double dx = ImageUtils.distance(cent1.getX(), cent1.getY(), cent2.getX(), cent2.getY(), 1);
        // The centroids must be closer than the wider box's width.
        boolean result1 = dx < Math.max(this.getWidth(), box.getWidth());

        // Each region's line passes through its centroid with slope tan(angle), written as y = m x
        // + b.
        double mr1 = Math.tan(this.getAngleInRadianImgRot());
        double mr2 = Math.tan(box.getAngleInRadianImgRot());

        double br1 = cent1.getY() - (cent1.getX() * mr1);
        double br2 = cent2.getY() - (cent2.getX() * mr2);

        // média das distâncias de cada centróide à reta da outra região
        double d = (Math.abs(cent2.getY() - (mr1 * cent2.getX()) - br1) / (2 * Math.sqrt(1 + Math.pow(mr1, 2))))
                + (Math.abs(cent1.getY() - (mr2 * cent1.getX()) - br2) / (2 * Math.sqrt(1 + Math.pow(mr2, 2))));

        // The averaged distance must be below the smaller height.
        boolean result2 = d < Math.min(this.getHeight(), box.getHeight());

        if (result1 && result2) {
            return true;
        }

        return false;
    }

    /**
     * The new box takes its centroid and angles from the inverted image, but its extreme points
     * are overwritten with this box's points.
     */
    public MinimalBoundBox invert() {
        MinimalBoundBox box = new MinimalBoundBox(this.getImage().invert());
        box.maxH = maxH;
        box.maxW = maxW;
        box.minH = minH;
        box.minW = minW;
        return box;
    }

    public IBinaryImage getImage() {
        return this.img;
    }

    public int getWidth() {
        return maxW.x - minW.x;
    }

    public int getHeight() {
        return maxH.y - minH.y;
    }

    public double getAngleInDegrees() {
        return this.angleInDegrees;
    }

    public double getAngleInRadianImgRot() {
        return this.angleInRadianImgRot;
    }

    public double getAngleInRadian() {
        return this.angleInRadian;
    }

    public Point getMinHeightPoint() {
        return this.minH;
    }

    public Point getMaxHeightPoint() {
        return this.maxH;
    }

    public Point getMinWidthPoint() {
        return this.minW;
    }

    public Point getMaxWidthPoint() {
        return this.maxW;
    }

    public void paint(IRGBImage img, Color c) {
        this.paint(img, c, 1f);
    }

    /**
     * Inside this method, img is the RGB target and this.img is the region. Unrotated boxes draw
     * straight onto the target and leave xml unchanged.
     */
    public void paint(IRGBImage img, Color c, float factor) {
        if (this.angleInDegrees == -1) {
            ImageGraphics.drawRectangle(img, new Point(minW.x, minH.y), new Point(maxW.x, maxH.y), c);
        } else {
            double angle = this.angleInDegrees;
            // Draws in the rotated frame, where the extreme points were found, then maps the
            // result back below.
            IBinaryImage imgRot = Resampling.rotationBinary(this.img, angle);
            IRGBImage imgTmp = new RGBImage(imgRot);
            ImageGraphics.drawRectangle(imgTmp, new Point(minW.x, minH.y), new Point(maxW.x, maxH.y), c);
            // The coordinates are divided by factor; for example, factor 2 with minW.x = 40 gives
            // x = 20. Width and height are differences of the scaled values, truncated.
            this.xml = "<taggedRectangle x='" + (int) (this.minW.x / factor) + "' y='" + (int) (this.minH.y / factor) + "' width='"
                    + (int) ((this.maxW.x / factor) - (this.minW.x / factor)) + "' height='"
                    + (int) ((this.maxH.y / factor) - (this.minH.y / factor)) + "'/>\n";

            // convert degree angle to radian 
            double radian = (2 * Math.PI * -angle) / 360;

            // The negative angle applies the inverse of the rotation used in getPixelRotation.
            double ct = Math.cos(radian);
            double st = Math.sin(radian);
            int hc = img.getHeight() / 2;
            int wc = img.getWidth() / 2;

            for (int w = 0; w < img.getWidth(); w++) {
                for (int h = 0; h < img.getHeight(); h++) {
                    int nh = (int) ((h - hc) * ct - (w - wc) * st + hc);
                    int nw = (int) ((h - hc) * st + (w - wc) * ct + wc);

                    // Both checks are needed because imgTmp's size comes from Resampling and need
                    // not match the target.
                    if (ImageUtils.isIndexInImage(img, nw, nh) && ImageUtils.isIndexInImage(imgTmp, nw, nh)) {
                        // Only pixels in the drawing colour are copied, so the target receives
                        // just the rectangle.
                        if (imgTmp.getPixel(nw, nh).equals(c)) {
                            img.setPixel(w, h, c);
                        }
                    }
                }
            }
        }
    }

    public Point getCentroid() {
        return this.centroid;
    }

    /**
     * Ascending order by centroid distance from (0, 0); equal distances compare as 0.
     */
    @Override
    public int compareTo(MinimalBoundBox o) {
        return Double.compare(this.distance, o.distance);
    }
}
