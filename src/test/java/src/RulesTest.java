/*
 * Checks the game rules directly on Board, Icode.KeyMap, BattleScreen and the placement screen's
 * random board, without going through the menu. One headless emulator run starts src.Base for the
 * whole class. Its instance is passed to each screen built here, and one test sets its difficulty
 * to hard.
 */
package src;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import src.ships.ShipTypes;

/*
* The rules that the jobs rest on
*/
public class RulesTest{

    static Base game;

    @BeforeClass
    public static void start(){
        Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "src.Base"});
        game = (Base)MIDletBridge.getCurrentMIDlet();
    }

    /**
     * Counts the shot cells of a 12 by 12 board. Cell i is at column i%12 and row i/12, so i=13 is
     * (1,1).
     */
    static int shots(Board b){
        int n = 0;
        for (int i=0; i<144; i++){
            n += b.shot[i%12][i/12] ? 1 : 0;
        }
        return n;
    }

    @Test
    public void canPlaceAtEdgesAndOnShips(){
        Board b = new Board(12, 12);
        //The battleship, 4 long, fits up to column or row 8
        assertTrue(b.canPlace(8, 11, 0, 0));
        // From column 9 the four cells would run from 9 to 12, one past the edge.
        assertFalse(b.canPlace(9, 0, 0, 0));
        assertTrue(b.canPlace(11, 8, 0, 1));
        assertFalse(b.canPlace(0, 9, 0, 1));
        // A negative start is refused even for the destroyer, index 2.
        assertFalse(b.canPlace(-1, 0, 2, 0));
        // The battleship now runs down from (2,2) to (2,5).
        b.placeShip(0, 2, 2, 1);
        assertFalse(b.canPlace(0, 5, 1, 0));
        // Across from (0,5) the cruiser would take (2,5). From (3,5) it takes (3,5) to (5,5), all
        // water.
        assertTrue(b.canPlace(3, 5, 1, 0));
        // The destroyer running down from (2,1) would take (2,2).
        assertFalse(b.canPlace(2, 1, 2, 1));
    }

    @Test
    public void keysTranslate(){
        // Arrow, fire and soft keys map to the screen codes, the star key (42) maps to -12, and
        // other codes such as 50, 53 and 35 pass through unchanged.
        int[] raw = {-3, -4, -1, -2, -5, 42, -6, -7, 50, 53, 35};
        int[] codes = {1, 2, 10, 20, 30, -12, -1, -2, 50, 53, 35};
        for (int i=0; i<raw.length; i++){
            assertEquals(codes[i], Icode.KeyMap.translate(raw[i]));
        }
    }

    @Test
    public void randomBoardHoldsFiveShipsInLines(){
        GameScreen g = new GameScreen(game);
        boolean lastRow = false, lastColumn = false;
        for (int n=0; n<100; n++){
            Board b = g.createRandomBoard();
            for (int ship=0; ship<5; ship++){
                int count = 0, minX = 12, minY = 12, maxX = -1, maxY = -1;
                for (int i=0; i<144; i++){
                    if (b.cells[i%12][i/12]==ship+1){
                        count++;
                        minX = Math.min(minX, i%12);
                        maxX = Math.max(maxX, i%12);
                        minY = Math.min(minY, i/12);
                        maxY = Math.max(maxY, i/12);
                    }
                }
                assertEquals(ShipTypes.lengths[ship], count);
                // When count equals the length, a bounding box of that same area can only be one
                // unbroken row or column. A three-cell L shape, for example, has a 2 by 2 box of
                // area 4.
                assertEquals(count, (maxX-minX+1)*(maxY-minY+1));
                // Over 100 boards, at least one ship must end in row 11 and one in column 11, so
                // placements reach the far edges.
                lastRow |= maxY==11;
                lastColumn |= maxX==11;
            }
        }
        //Ships reach the last row and column too
        assertTrue(lastRow && lastColumn);
    }

    @Test
    public void shotsHitSinkAndRepeat(){
        Board b = new Board(12, 12);
        // The destroyer, two long, lies across (0,0) and (1,0). The shots give a miss, a repeat, a
        // hit, then the sinking hit.
        b.placeShip(2, 0, 0, 0);
        assertEquals(0, b.shoot(5, 5));
        assertEquals(-1, b.shoot(5, 5));
        assertEquals(1, b.shoot(0, 0));
        assertFalse(b.allSunk());
        assertEquals(2, b.shoot(1, 0));
    }

    @Test
    public void secondShotAtACellIsRefused(){
        BattleScreen s = new BattleScreen(game, new Board(12, 12), new Board(12, 12));
        // The enemy board has no ships, so its hits stay below every length and allSunk stays
        // false. The computer answers the shot at (0,0) with one shot on the player board.
        s.handleKey(-5);
        assertEquals(1, shots(s.player));
        // The repeat at (0,0) returns -1, so the computer does not shoot again.
        s.handleKey(-5);
        assertEquals("Вы уже стреляли сюда.", s.messageBox.text);
        assertEquals(1, shots(s.player));
    }

    @Test
    public void computerNeverRepeatsACell(){
        BattleScreen s = new BattleScreen(game, new Board(12, 12), new Board(12, 12));
        // 144 calls fill every cell of the empty player board. A 145th would loop forever, since
        // no unshot cell is left.
        for (int i=0; i<144; i++){
            s.computerShot();
        }
        assertEquals(144, shots(s.player));
    }

    @Test
    public void hardComputerShootsNextToItsHit(){
        // With difficulty 0, random.nextInt(3)>=0 always holds, so the search next to a hit always
        // runs.
        game.difficulty = 0;
        Board player = new Board(12, 12);
        // The carrier, five long, covers (3,6) to (7,6). The hit at (5,6) leaves it afloat, so the
        // next shot goes to one of the four neighbours.
        player.placeShip(4, 3, 6, 0);
        player.shoot(5, 6);
        BattleScreen s = new BattleScreen(game, player, new Board(12, 12));
        s.computerShot();
        assertEquals(2, shots(player));
        assertTrue(player.shot[4][6] || player.shot[6][6] || player.shot[5][5] || player.shot[5][7]);
    }
}
