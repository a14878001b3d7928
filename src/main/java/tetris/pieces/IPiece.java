package tetris.pieces;

import java.awt.Color;
import java.awt.Point;

/**
 * This is the I piece class.
 */
public class IPiece extends AbstractPiece {
    
    /**
     * One of the shapes of the I piece.
     */
    private static final int[][] I_SHAPE_0 = {
        {0, 1, 0, 0},
        {0, 1, 0, 0},
        {0, 1, 0, 0},
        {0, 1, 0, 0}  
    };
    
    /**
     * One of the shapes of the I piece.
     */
    private static final int[][] I_SHAPE_90 = {
        {0, 0, 0, 0},
        {1, 1, 1, 1},
        {0, 0, 0, 0},
        {0, 0, 0, 0} 
    };
    
    /**
     * A 3D array that contains all of the piece's shapes.
     */
    private static final int[][][] ALL_SHAPES = {I_SHAPE_0, I_SHAPE_90};
    
    /**
     * A shapes starting point. This is a list of points.
     */
    private static final Point[] POINTS = {new Point(1, 0), new Point(1, 1), new Point(1, 2), new Point(1, 3)};
    
    /**
     * The color of the I piece.
     */
    private static final Color COLOR = new Color(0, 191, 255, 85);
    
    /**
     * Creates a new IPiece with the indicated board coordinates.
     * @param theX is where to start the I piece.
     * @param theY is where to start the I piece.
     */
    public IPiece(final int theX, final int theY) {
        // POINTS lists I_SHAPE_0's filled column as (column, row), so cells match the grid until
        // the first turn. With two grids, two turns in one direction restore the start. Alpha 85
        // of 255 makes the fill translucent.
        super(theX, theY, ALL_SHAPES, POINTS, COLOR);      
    }
}
