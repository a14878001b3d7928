package tetris.pieces;

import java.awt.Color;
import java.awt.Point;

/**
 * This is the L piece class.
 */
public class LPiece extends AbstractPiece {
    
    /**
     * One of the shapes of the L piece.
     */
    private static final int[][] L_SHAPE_0 = {
        {0, 1, 0},
        {0, 1, 0},
        {0, 1, 1}
    };
    
    /**
     * One of the shapes of the L piece.
     */
    private static final int[][] L_SHAPE_90 = {
        {0, 0, 0},
        {1, 1, 1},
        {1, 0, 0}
        
    };
    
    /**
     * One of the shapes of the L piece.
     */
    private static final int[][] L_SHAPE_180 = {
        {1, 1, 0},
        {0, 1, 0},
        {0, 1, 0}
    };
    
    /**
     * One of the shapes of the L piece.
     */
    private static final int[][] L_SHAPE_270 = {
        {0, 0, 1},
        {1, 1, 1},
        {0, 0, 0}
    };
    
    /**
     * A 3D array that contains all of the piece's shapes.
     */
    private static final int[][][] ALL_SHAPES = {L_SHAPE_0, L_SHAPE_90, L_SHAPE_180, L_SHAPE_270};
    
    /**
     * A shapes starting point. This is a list of points.
     */
    private static final Point[] POINTS = {new Point(1, 0), new Point(1, 1), new Point(1, 2), new Point(2, 2)};
    
    /**
     * The color of the L piece.
     */
    private static final Color COLOR = new Color(255, 165, 0, 85);
    
    /**
     * Creates a new LPiece with the indicated board coordinates.
     * @param theX is where to start the L piece.
     * @param theY is where to start the L piece.
     */
    public LPiece(final int theX, final int theY) {
        // POINTS gives L_SHAPE_0's filled cells as (column, row): (1,0), (1,1), (1,2), (2,2).
        // Right turns step through the four grids in array order and wrap after L_SHAPE_270. Alpha
        // 85 of 255 makes the fill translucent.
        super(theX, theY, ALL_SHAPES, POINTS, COLOR);      
    }
}
