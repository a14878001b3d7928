package tetris.pieces;

import java.awt.Color;
import java.awt.Point;

/**
 * This is the O piece class.
 */
public class OPiece extends AbstractPiece {
    
    /**
     * One of the shapes of the O piece.
     */
    private static final int[][] O_SHAPE = 
    { 
        { 1, 1 }, 
        { 1, 1 }
    };
    
    /**
     * A 3D array that contains all of the piece's shapes.
     */
    private static final int[][][] ALL_SHAPES = 
    { 
        O_SHAPE 
    };
    
    /**
     * A shapes starting point. This is a list of points.
     */
    private static final Point[] POINTS = 
    { 
        new Point(0, 0), new Point(1, 0), new Point(0, 1), new Point(1, 1) 
    };
    
    /**
     * The color of the O piece.
     */
    private static final Color COLOR = new Color(255, 255, 0, 85);
    
    /**
     * Creates a new OPiece with the indicated board coordinates.
     * @param theX is where to start the O piece.
     * @param theY is where to start the O piece.
     */
    public OPiece(final int theX, final int theY) {
        // With one grid, every turn reselects O_SHAPE and the cells land where they were. POINTS
        // covers the whole 2 by 2 grid from the anchor.
        super(theX, theY, ALL_SHAPES, POINTS, COLOR);      
    }
}
