package tetris.pieces;

import java.awt.Color;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

/**
 * This is an abstract class of piece objects, which represent a player's piece.
 */
public abstract class AbstractPiece {  
    
    /**
     * The x-coordinate of a piece.
     */
    private int x;
    
    /**
     * The y-coordinate of a piece.
     */
    private int y;
    
    /**
     * All the rotations of a piece placed in a 3D array.
     */
    private int[][][] shapes;
    
    /**
     * The current rotation of a piece.
     */
    private int[][] shape;
    
    /**
     * The rotation count of a piece.
     */
    private int rotations;
    
    /**
     * An array of point objects for a piece's current rotation.
     */
    private Point[] thePoints;
    
    /**
     * This pieces color.
     */
    private Color color;
    
    /**
     * Creates a new piece object.
     * 
     * @param theX is the x-coordinate to start the piece.
     * @param theY is the y-coordinate to start the piece.
     * @param theShapes are all of the pieces rotation states.
     * @param theStartingPoints is the starting state of the piece.
     * @param theColor is selected by this piece.
     */
    public AbstractPiece(final int theX, final int theY,
                         final int[][][] theShapes, final Point[] theStartingPoints,
                         final Color theColor) {
        // The anchor must lie in columns 0 to 9 and rows 0 to 19. Only the anchor is checked, not
        // the cells offset from it. A null theStartingPoints is not caught here; its length access
        // below throws NullPointerException.
        if (theX < 0 || theX > 9 || theY > 19 || theY < 0 || theShapes == null || theColor == null) { 
            throw new IllegalArgumentException("Invalid arguments."); 
        }
        
        x = theX;
        y = theY;
        shapes = theShapes;
        // Every piece starts in rotation 0, so theShapes needs at least one grid. An empty array
        // throws ArrayIndexOutOfBoundsException here.
        shape = theShapes[0];
        color = theColor;
        rotations = 0;
        
        /**
         * A copy of the starting points are needed so they are not overwritten.
         */
        thePoints = new Point[theStartingPoints.length];
        for (int i = 0; i < theStartingPoints.length; i++) {
            // Offsets are relative to the anchor. For example, IPiece at (4, 0) with offset (1, 2)
            // gives cell (5, 2).
            thePoints[i] = new Point((theStartingPoints[i].x + theX), 
                                          (theStartingPoints[i].y + theY));
        }
    }

    /**
     * Returns the starting coordinates of the piece.
     * 
     * @return thePoints are the starting points.
     */
    public Point[] getPoints() {
        // Returns the field itself, so callers see later moves and rotations and can change the
        // stored cells.
        return thePoints;
    }
    
    /**
     * Moves the current piecce left.
     */
    public void moveLeft() {
        // The anchor and every cell shift together. Callers decide whether the move is allowed,
        // because this method shifts unconditionally.
        x--; 
        for (int i = 0; i < thePoints.length; i++) {
            thePoints[i] = new Point(thePoints[i].x - 1, thePoints[i].y);
        }
    } 
    
    /**
     * Moves the pieece right.
     */
    public void moveRight() {
        x++;
        for (int i = 0; i < thePoints.length; i++) {
            thePoints[i] = new Point(thePoints[i].x + 1, thePoints[i].y);
        }
    } 
    
    /**
     * Moves the piece down.
     */
    public void moveDown() {
        // The anchor and all cells move down one row together, with no floor check here.
        y++;
        for (int i = 0; i < thePoints.length; i++) {
            thePoints[i] = new Point(thePoints[i].x, thePoints[i].y + 1);
        }
    }
    
    /**
     * Rotates the piece left.
     */
    public void rotateLeft() {
        // Stepping left from rotation 0 wraps to the last grid. For example, J with four grids
        // goes from 0 to 3.
        rotations--;
        if (rotations < 0) {
            rotations = shapes.length - 1;
            shape = shapes[rotations];
        } else if (rotations < shapes.length && rotations >= 0) {
            shape = shapes[rotations];
        }
        
        // Cells are rebuilt from the grid in row-major order, each filled cell becoming (x +
        // column, y + row). The grid is read as square, and its filled cells must not outnumber
        // thePoints.
        int m = 0;
        for (int i = 0; i < shape.length; i++) {
            for (int j = 0; j < shape.length; j++) {
                if (shape[i][j] == 1) {
                    thePoints[m] = new Point(j + x, i + y);
                    m++;
                }
            }
        }
    }
    
    /**
     * Rotates the piece right.
     */
    public void rotateRight() {
        rotations++;
        if (rotations < shapes.length) {
            shape = shapes[rotations];
        } else {
            rotations = 0;
            shape = shapes[rotations];
        }   
        
        // New cells are gathered first and then written into the same array, so references
        // obtained from getPoints still see the rotation.
        List<Point> newPoints = new ArrayList<Point>();
        for (int i = 0; i < shape.length; i++) {
            for (int j = 0; j < shape.length; j++) {
                if (shape[i][j] == 1) {
                    newPoints.add(new Point(j + x, i + y));
                }
            }
        }
        for (int i = 0; i < newPoints.size(); i++) {
            thePoints[i] = newPoints.get(i);
        }
    }
    
    /**
     * Prints the piece's shape.
     * 
     * @return a string representing the piece's current shape.
     */
    @Override
    public String toString() {
        // Each cell takes three characters. For example, row {0, 1, 0} becomes "   [X]   " and
        // then a newline. The tests compare this string to detect the current rotation.
        final StringBuilder sb = new StringBuilder();
        
        for (int i = 0; i < shape.length; i++) {
            for (int j = 0; j < shape.length; j++) {
                if (shape[i][j] == 1) {
                    sb.append("[X]");
                } else {
                    sb.append("   ");
                }
            }
            sb.append("\n");
        }
        
        return sb.toString();
    }
    
    /**
     * Returns the piece's shape.
     * 
     * @return piece's shape.
     */
    public int[][] getShape() {
        // Returns the stored grid itself, not a copy.
        return shape;
    }
    
    /**
     * Returns the piece's x-coordinate.
     * @return pieces's x-coordinate.
     */
    public int getX() {
        return x;
    }
    
    /**
     * Returns the piece's y-coordinate.
     * 
     * @return pieces's y-coordinate.
     */
    public int getY() {
        return y;
    }
    
    /**
     * Returns the piece's color.
     * 
     * @return color.
     */
    public Color getColor() {
        return color;
    }
      
}
