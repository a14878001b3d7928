package tetris.pieces;

import java.awt.Color;
import java.awt.Point;

/**
 * This is the Z piece class.
 */
public class ZPiece extends AbstractPiece {
    
    /**
     * One of the shapes of the Z piece.
     */
    private static final int[][] Z_SHAPE_0 = {
        {0, 0, 0},
        {1, 1, 0},
        {0, 1, 1}
    };
    
    /**
     * One of the shapes of the Z piece.
     */
    private static final int[][] Z_SHAPE_90 = {
        {0, 1, 0},
        {1, 1, 0},
        {1, 0, 0}
    }; 
    
    /**
     * A 3D array that contains all of the piece's shapes.
     */
    private static final int[][][] ALL_SHAPES = {Z_SHAPE_0, Z_SHAPE_90};
    
    /**
     * A shapes starting point. This is a list of points.
     */
    private static final Point[] POINTS = {new Point(0, 1), new Point(1, 1), new Point(1, 2), new Point(2, 2)};
    
    /**
     * The color of the Z piece.
     */
    private static final Color COLOR = new Color(255, 0, 0, 85);
    
    /**
     * Creates a new ZPiece with the indicated board coordinates.
     * @param theX is where to start the Z piece.
     * @param theY is where to start the Z piece.
     */
    public ZPiece(final int theX, final int theY) {
        super(theX, theY, ALL_SHAPES, POINTS, COLOR);      
    }
}
