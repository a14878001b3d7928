package tetris.pieces;

import java.awt.Color;
import java.awt.Point;

/**
 * This is the T piece class.
 */
public class TPiece extends AbstractPiece {
    
    /**
     * One of the shapes of the T piece.
     */
    private static final int[][] T_SHAPE_0 = {
        {0, 1, 0},
        {1, 1, 1},
        {0, 0, 0}
    };
    
    /**
     * One of the shapes of the T piece.
     */
    private static final int[][] T_SHAPE_90 = {
        {0, 1, 0},
        {0, 1, 1},
        {0, 1, 0}
    };
    
    /**
     * One of the shapes of the T piece.
     */
    private static final int[][] T_SHAPE_180 = {
        {0, 0, 0},
        {1, 1, 1},
        {0, 1, 0}
    };
    
    /**
     * One of the shapes of the T piece.
     */
    private static final int[][] T_SHAPE_270 = {
        {0, 1, 0},
        {1, 1, 0},
        {0, 1, 0}
        
    };
    
    /**
     * A 3D array that contains all of the piece's shapes.
     */
    private static final int[][][] ALL_SHAPES = {T_SHAPE_0, T_SHAPE_90, T_SHAPE_180, T_SHAPE_270};
    
    /**
     * A shapes starting point. This is a list of points.
     */
    private static final Point[] POINTS = {new Point(1, 0), new Point(0, 1), new Point(2, 1), new Point(1, 1)};
    
    /**
     * The color of the T piece.
     */
    private static final Color COLOR = new Color(132, 112, 255, 85);
    
    /**
     * Creates a new TPiece with the indicated board coordinates.
     * @param theX is where to start the T piece.
     * @param theY is where to start the T piece.
     */
    public TPiece(final int theX, final int theY) {
        // POINTS holds T_SHAPE_0's filled cells, (1,0), (0,1), (2,1), (1,1), but not in row-major
        // order. After a turn the cells are rebuilt row by row, so indexes shift. Turns cycle
        // through four grids.
        super(theX, theY, ALL_SHAPES, POINTS, COLOR);      
    }
}
