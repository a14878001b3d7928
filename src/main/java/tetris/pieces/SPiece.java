package tetris.pieces;

import java.awt.Color;
import java.awt.Point;

/**
 * This is the S piece class.
 */
public class SPiece extends AbstractPiece {
    
    /**
     * One of the shapes of the S piece.
     */
    private static final int[][] S_SHAPE_0 = {
        {0, 0, 0},
        {0, 1, 1},
        {1, 1, 0}
    };
    
    /**
     * One of the shapes of the S piece.
     */
    private static final int[][] S_SHAPE_90 = {
        {1, 0, 0},
        {1, 1, 0},
        {0, 1, 0}
    }; 
    
    /**
     * A 3D array that contains all of the piece's shapes.
     */
    private static final int[][][] ALL_SHAPES = {S_SHAPE_0, S_SHAPE_90};
    
    /**
     * A shapes starting point. This is a list of points.
     */
    private static final Point[] POINTS = {new Point(0, 2), new Point(1, 1), new Point(1, 2), new Point(2, 1)};
    
    /**
     * The color of the S piece.
     */
    private static final Color COLOR = new Color(124, 252, 0, 85);
    
    /**
     * Creates a new SPiece with the indicated board coordinates.
     * @param theX is where to start the S piece.
     * @param theY is where to start the S piece.
     */
    public SPiece(final int theX, final int theY) {
        // POINTS holds S_SHAPE_0's filled cells, but not in row-major order. After a turn the
        // cells are rebuilt row by row, so a given cell's index may change. With two grids, two
        // turns restore the start.
        super(theX, theY, ALL_SHAPES, POINTS, COLOR);      
    }
}
