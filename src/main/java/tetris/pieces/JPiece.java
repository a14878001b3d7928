package tetris.pieces;

import java.awt.Color;
import java.awt.Point;

/**
 * This is the J piece class.
 */
public class JPiece extends AbstractPiece {
    
    /**
     * One of the shapes of the J piece.
     */
    private static final int[][] J_SHAPE_0 = {
        {0, 1, 0},
        {0, 1, 0},
        {1, 1, 0}
    };
    
    /**
     * One of the shapes of the J piece.
     */
    private static final int[][] J_SHAPE_90 = {
        {1, 0, 0},
        {1, 1, 1},
        {0, 0, 0}
    };
    
    /**
     * One of the shapes of the J piece.
     */
    private static final int[][] J_SHAPE_180 = {
        {0, 1, 1},
        {0, 1, 0},
        {0, 1, 0}
    };
    
    /**
     * One of the shapes of the J piece.
     */
    private static final int[][] J_SHAPE_270 = {
        {0, 0, 0},
        {1, 1, 1},
        {0, 0, 1}
    };
    
    /**
     * A 3D array that contains all of the piece's shapes.
     */
    private static final int[][][] ALL_SHAPES = {J_SHAPE_0, J_SHAPE_90, J_SHAPE_180, J_SHAPE_270};
    
    /**
     * A shapes starting point. This is a list of points.
     */
    private static final Point[] POINTS = {new Point(1, 0), new Point(1, 1), new Point(0, 2), new Point(1, 2)};
    
    /**
     * The color of the J piece.
     */
    private static final Color COLOR = new Color(0, 0, 255, 85);
    
    /**
     * Creates a new JPiece with the indicated board coordinates.
     * @param theX is where to start the J piece.
     * @param theY is where to start the J piece.
     */
    public JPiece(final int theX, final int theY) {
        // POINTS gives J_SHAPE_0's filled cells as (column, row): (1,0), (1,1), (0,2), (1,2).
        // Right turns step through the four grids in array order and wrap after J_SHAPE_270. Alpha
        // 85 of 255 makes the fill translucent.
        super(theX, theY, ALL_SHAPES, POINTS, COLOR);      
    }
}
