/*
 * Checks with JUnit 4 how the piece classes are built, moved and rotated. The method marked
 * @Before builds one piece of each kind before every test, so no test sees moves or rotations left
 * by another. The tests then compare the anchor from getX and getY, the cells from getPoints, or
 * the grid printed by toString, before and after a series of calls. The constructor tests expect
 * an IllegalArgumentException for coordinates below zero.
 */
package tetris.pieces;

import java.util.Arrays;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Tests the piece classes with JUnit. 
 */
public class TestPieces {

    private IPiece i;
    
    private JPiece j;
    
    private LPiece l;
    
    private OPiece o;
    
    private SPiece s;
    
    private TPiece t;
    
    private ZPiece z;
        
    /**
     * Creates new pieces that will be used by most tests.
     */
    @Before 
    public void createPieces() {
        i = new IPiece(4, 0);
        j = new JPiece(0, 0);
        l = new LPiece(0, 0);
        o = new OPiece(0, 0);
        s = new SPiece(0, 0);
        t = new TPiece(0, 0);
        z = new ZPiece(0, 0);
    } 
    
    /**
     * Test for negative x-coordinate.
     */
    @Test
    public void testNegativeXBounderies() {
        // The test passes only if the constructor throws; if it returns normally, Assert.fail
        // runs, and the empty catch swallows the expected exception.
        try {
            new ZPiece(-1, 0);
            Assert.fail("Negative x-coordinate.");
        } catch (IllegalArgumentException e) {
            
        }
    }
    
    /**
     * Test for negative y-coordinate.
     */
    @Test 
    public void testNegativeYBounderies() {
        try {
            new ZPiece(1, -1);
            Assert.fail("Negative y-coordinate.");
        } catch (IllegalArgumentException e) {
            
        }
    }
    
    /**
     * Tests the starting coordinates of a piece.
     */
    @Test
    public void testStartingCoordinates() {
        Assert.assertEquals(0, o.getX());
        Assert.assertEquals(0, o.getY());
    }
    
    /**
     * Test method for {@link tetris.pieces.AbstractPiece#moveLeft()}.
     */
    @Test
    public void testMoveLeft() {    
        // moveLeft only decrements x and shifts each point, so the anchor goes from 4 to 3.
        i.moveLeft();
        Assert.assertEquals(3, i.getX());
    }
    
    /**
     * Test method for {@link tetris.pieces.AbstractPiece#moveRight()}.
     */
    @Test
    public void testMoveRight() {
        // The S piece starts at x = 0, so a single moveRight gives 1.
        s.moveRight();
        Assert.assertEquals(1, s.getX());
        
        // Every cell moves with the anchor, also from the last column, so a move back restores it.
        IPiece wall = new IPiece(8, 0);
        // The cells are compared through Arrays.toString on Point values. With POINTS at column 1
        // and the anchor at 8, every cell starts at x = 9; moveRight takes them to x = 10 and
        // moveLeft brings them back to 9.
        String start = Arrays.toString(wall.getPoints());
        wall.moveRight();
        wall.moveLeft();
        Assert.assertEquals(start, Arrays.toString(wall.getPoints()));
    }
    
    /**
     * Test method for {@link tetris.pieces.AbstractPiece#moveDown()}.
     */
    @Test
    public void testMoveDown() {
        // moveDown increments y and moves each point down by one, so the anchor goes from 0 to 1.
        t.moveDown();
        Assert.assertEquals(1, t.getY());
    }    
    
    /**
     * Test method for {@link tetris.pieces.AbstractPiece#moveLeft()}.
     */
    @Test
    public void testMoveLeftFourTimes() {
        
        // Each call lowers x by one, so the anchor goes 4, 3, 2, 1, 0.
        i.moveLeft();
        i.moveLeft();
        i.moveLeft();
        i.moveLeft();
        Assert.assertEquals(0, i.getX());
    }
    
    /**
     * Test method for {@link tetris.pieces.AbstractPiece#moveRight()}.
     */
    @Test
    public void testMoveRightFourTimes() {
        // Starting from 0, four calls lead to 4.
        z.moveRight();
        z.moveRight();
        z.moveRight();
        z.moveRight();
        Assert.assertEquals(4, z.getX());
    }
    
    /**
     * Test method for {@link tetris.pieces.AbstractPiece#rotateRight()}.
     */
    @Test
    public void rotateRightFourTimes() {
        // toString prints only the current shape grid, not the points, so these checks prove that
        // the rotation index comes back to the first shape; they do not test where the cells are.
        String temp = i.toString();
        i.rotateRight();
        i.rotateRight();
        i.rotateRight();
        i.rotateRight();
        Assert.assertEquals(temp, i.toString());
        Assert.assertEquals(4, i.getX());
        Assert.assertEquals(0, i.getY());
        
        String temp2 = s.toString();
        s.rotateRight();
        s.rotateRight();
        s.rotateRight();
        s.rotateRight();
        Assert.assertEquals(temp2, s.toString());
        Assert.assertEquals(0, s.getX());
        Assert.assertEquals(0, s.getY());
        
        String temp3 = z.toString();
        z.rotateRight();
        z.rotateRight();
        z.rotateRight();
        z.rotateRight();
        Assert.assertEquals(temp3, z.toString());
        Assert.assertEquals(0, z.getX());
        Assert.assertEquals(0, z.getY());
        
        String temp4 = t.toString();
        t.rotateRight();
        t.rotateRight();
        t.rotateRight();
        t.rotateRight();
        Assert.assertEquals(temp4, t.toString());
        Assert.assertEquals(0, t.getX());
        Assert.assertEquals(0, t.getY());   
        
        String temp5 = j.toString();
        j.rotateRight();
        j.rotateRight();
        j.rotateRight();
        j.rotateRight();
        Assert.assertEquals(temp5, j.toString());
        Assert.assertEquals(0, j.getX());
        Assert.assertEquals(0, j.getY());
        
        String temp6 = l.toString();
        l.rotateRight();
        l.rotateRight();
        l.rotateRight();
        l.rotateRight();
        Assert.assertEquals(temp6, l.toString());
        Assert.assertEquals(0, l.getX());
        Assert.assertEquals(0, l.getY());
        
        String temp7 = o.toString();
        // The O piece has one shape. Each rotateRight raises the index to 1, finds it is not below
        // the length, and resets it to 0.
        o.rotateRight();
        o.rotateRight();
        o.rotateRight();
        o.rotateRight();
        Assert.assertEquals(temp7, o.toString());
        Assert.assertEquals(0, o.getX());
        Assert.assertEquals(0, o.getY());
    }
    
    /**
     * Test method for {@link tetris.pieces.AbstractPiece#rotateLeft()}.
     */
    @Test
    public void rotateLeftFourTimes() {
        String temp = j.toString();
        // rotateLeft wraps from -1 to the last index, so a four-shape piece goes 0, 3, 2, 1, 0.
        j.rotateLeft();
        j.rotateLeft();
        j.rotateLeft();
        j.rotateLeft();
        Assert.assertEquals(temp, j.toString());
        Assert.assertEquals(0, j.getX());
        Assert.assertEquals(0, j.getY());
        
        String temp2 = z.toString();
        z.rotateLeft();
        z.rotateLeft();
        z.rotateLeft();
        z.rotateLeft();
        Assert.assertEquals(temp2, z.toString());
        Assert.assertEquals(0, z.getX());
        Assert.assertEquals(0, z.getY());
        
        String temp3 = t.toString();
        t.rotateLeft();
        t.rotateLeft();
        t.rotateLeft();
        t.rotateLeft();
        Assert.assertEquals(temp3, t.toString());
        Assert.assertEquals(0, t.getX());
        Assert.assertEquals(0, t.getY());  
        
        String temp4 = i.toString();
        // With two shapes, the index goes 0, 1, 0, 1, 0, because -1 wraps to 1.
        i.rotateLeft();
        i.rotateLeft();
        i.rotateLeft();
        i.rotateLeft();
        Assert.assertEquals(temp4, i.toString());
        Assert.assertEquals(4, i.getX());
        Assert.assertEquals(0, i.getY());
        
        String temp5 = l.toString();
        l.rotateLeft();
        l.rotateLeft();
        l.rotateLeft();
        l.rotateLeft();
        Assert.assertEquals(temp5, l.toString());
        Assert.assertEquals(0, l.getX());
        Assert.assertEquals(0, l.getY());
        
        String temp6 = o.toString();
        // For the single O shape, each call takes the index to -1, which wraps back to 0.
        o.rotateLeft();
        o.rotateLeft();
        o.rotateLeft();
        o.rotateLeft();
        Assert.assertEquals(temp6, o.toString());
        Assert.assertEquals(0, o.getX());
        Assert.assertEquals(0, o.getY());
        
        String temp7 = s.toString();
        s.rotateLeft();
        s.rotateLeft();
        s.rotateLeft();
        s.rotateLeft();
        Assert.assertEquals(temp7, s.toString());
        Assert.assertEquals(0, s.getX());
        Assert.assertEquals(0, s.getY());
    }
}
