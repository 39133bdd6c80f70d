/*
 * Drives the MIDlet from end to end. Before each test, a headless MicroEmulator starts src.Base
 * from its class name, and the test takes the running instance from the emulator. Menu choices go
 * through commandAction on the menu itself. Screen keys go through handleKey with raw phone codes,
 * so Icode's translation is exercised too. Screen changes land on the emulator's event thread, so
 * every check of the shown screen goes through current() or waitFor.
 */
package src;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/*
* The jobs, each through src.Base started as the phone starts it
*/
public class BaseTest{

    Base game;

    @Before
    public void start(){
        Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "src.Base"});
        // The cast holds because src.Base is the class that Headless was told to start.
        game = (Base)MIDletBridge.getCurrentMIDlet();
    }

    //Display.setCurrent takes effect on the emulator's event thread, before what is queued after it
    Displayable current() throws InterruptedException{
        final Object done = new Object();
        // The lock is held from here until wait releases it, and run() needs the same lock to
        // notify, so the notify cannot come before the wait. The 5000 ms bound keeps a stuck event
        // thread from hanging the test.
        synchronized (done){
            Display.getDisplay(game).callSerially(new Runnable(){
                public void run(){
                    synchronized (done){
                        done.notify();
                    }
                }
            });
            done.wait(5000);
        }
        return Display.getDisplay(game).getCurrent();
    }

    //Choose a menu item by its label
    void select(String label){
        for (int i=0; i<game.menu.size(); i++){
            if (game.menu.getString(i).equals(label)){
                // The item is selected before SELECT_COMMAND is sent, so the command stands for
                // that item, as a press on it would.
                game.menu.setSelectedIndex(i, true);
                game.menu.commandAction(List.SELECT_COMMAND, game.menu);
                return;
            }
        }
        // Reached only when no label matches, which fails the test instead of choosing nothing.
        fail("no item " + label);
    }

    /**
     * Each code goes straight to handleKey in order, as separate presses, without passing through
     * keyPressed.
     */
    static void keys(IGUI.GameCanvas c, int[] codes){
        for (int i=0; i<codes.length; i++){
            c.handleKey(codes[i]);
        }
    }

    Displayable waitFor(Class type) throws InterruptedException{
        // Polls up to 25 times with 200 ms pauses, about five seconds plus the waits inside
        // current(). It returns the shown screen even if it never became the type, so the caller's
        // cast fails instead.
        for (int i=0; i<25 && !type.isInstance(current()); i++){
            Thread.sleep(200);
        }
        return current();
    }

    //Place the fleet in rows 0 to 4, each ship from the first column
    BattleScreen placeFleet() throws InterruptedException{
        select("Новая игра");
        GameScreen g = (GameScreen)current();
        for (int ship=0; ship<5; ship++){
            // Down is -2 and FIRE is -5. Ship n is placed after n downs, so the cruiser, index 1,
            // covers (0,1) to (2,1), and the five-cell carrier still fits in the twelve columns.
            for (int row=0; row<ship; row++){
                g.handleKey(-2);
            }
            g.handleKey(-5);
        }
        // The loading message shows that the fifth placement was accepted before the battle screen
        // comes up.
        assertEquals("Загрузка игры...", g.messageBox.text);
        return (BattleScreen)waitFor(BattleScreen.class);
    }

    @Test
    public void startShowsMenu() throws InterruptedException{
        assertSame(game.menu, current());
        assertEquals("Корабли", game.menu.getTitle());
        // The order matters: the tests below use index 1 as the level item and index 3 as the
        // sound item.
        String[] items = {"Новая игра", "Уровень: Нормально", "Инструкции", "Звук: Включен", "Выход"};
        assertEquals(items.length, game.menu.size());
        for (int i=0; i<items.length; i++){
            assertEquals(items[i], game.menu.getString(i));
        }
        assertEquals("Выход", game.menu.exitCommand.getLabel());
    }

    @Test
    public void levelCycles(){
        // Starting from Normal, each selection of item 1 steps to Hard, then Easy, then Normal.
        // The values 0, 2, 1 follow Base's numbering of difficulty.
        String[] labels = {"Уровень: Сложно", "Уровень: Легко", "Уровень: Нормально"};
        int[] values = {0, 2, 1};
        for (int i=0; i<3; i++){
            game.menu.setSelectedIndex(1, true);
            game.menu.commandAction(List.SELECT_COMMAND, game.menu);
            assertEquals(labels[i], game.menu.getString(1));
            assertEquals(values[i], game.difficulty);
        }
    }

    @Test
    public void soundToggles(){
        assertTrue(game.soundOn);
        // The label follows the state, so the second selection has to name the off label.
        select("Звук: Включен");
        assertFalse(game.soundOn);
        select("Звук: Выключен");
        assertTrue(game.soundOn);
        assertEquals("Звук: Включен", game.menu.getString(3));
    }

    @Test
    public void instructionsAndBack() throws InterruptedException{
        select("Инструкции");
        assertEquals("Инструкции", game.instructions.getTitle());
        assertSame(game.instructions, current());
        // A null command is enough, because the test expects any command on the instructions to
        // lead back to the menu.
        game.instructions.commandAction(null, game.instructions);
        assertSame(game.menu, current());
    }

    @Test
    public void exitItemAndCommandEnd(){
        select("Выход");
        // After exit the emulator holds no context for the MIDlet, so start() runs again for the
        // exit-command case.
        assertNull(MIDletBridge.getMIDletContext(game));
        start();
        game.menu.commandAction(game.menu.exitCommand, game.menu);
        assertNull(MIDletBridge.getMIDletContext(game));
    }

    @Test
    public void placementMovesTurnsAndRefuses() throws InterruptedException{
        select("Новая игра");
        GameScreen g = (GameScreen)current();
        //Right and down twice, then turn: the battleship stands down from (2,2)
        keys(g, new int[]{-4, 54, -2, 56, 42});
        assertEquals(2, g.firstShip.gridX);
        assertEquals(2, g.firstShip.gridY);
        assertEquals(1, g.firstShip.orientation);
        g.handleKey(53);
        // 53 is KEY_NUM5. The battleship, stored as 1, runs down four cells from (2,2) to (2,5).
        assertEquals(1, g.grid.cells[2][5]);
        //The cruiser from (0,3) across meets the battleship
        keys(g, new int[]{-2, -2, -2, -5});
        // The cruiser across from (0,3) would take (0,3) to (2,3). (2,3) already holds the
        // battleship, so the index stays at 1 and the second ship stays selected.
        assertEquals(1, g.shipIndex);
        assertEquals("Вы не можете здесь поставить ваш корабль. -", g.messageBox.text);
        assertTrue(g.secondShip.selected);
    }

    @Test
    public void fifthShipOpensBattle() throws InterruptedException{
        BattleScreen b = placeFleet();
        assertSame(game.battleScreen, b);
        assertNull(game.placementScreen);
        assertEquals(2, b.player.cells[1][1]);
        int cells = 0;
        for (int i=0; i<144; i++){
            cells += b.enemy.cells[i%12][i/12]==0 ? 0 : 1;
        }
        // 17 is the sum of the five lengths, 4+3+2+3+5, so the enemy board holds the whole fleet
        // with no overlaps.
        assertEquals(17, cells);
    }

    @Test
    public void leaveAndContinue() throws InterruptedException{
        select("Новая игра");
        GameScreen g = (GameScreen)current();
        // -6 is the left soft key. Leaving puts the continue item at the front of the menu.
        g.handleKey(-6);
        assertSame(game.menu, current());
        select("Продолжить");
        assertSame(g, current());
        BattleScreen b = placeFleet();
        b.handleKey(-7);
        assertSame(game.menu, current());
        // Leaving a second time adds no second continue item, so the new-game item stays at index
        // 1.
        assertEquals("Продолжить", game.menu.getString(0));
        assertEquals("Новая игра", game.menu.getString(1));
        select("Продолжить");
        assertSame(b, current());
        b.handleKey(-6);
        select("Новая игра");
        // A new game started from the menu drops the battle screen, and continue then leads to a
        // placement screen.
        assertNull(game.battleScreen);
        select("Продолжить");
        assertTrue(current() instanceof GameScreen);
    }

    @Test
    public void battleIsWonAndThenRefused() throws InterruptedException{
        BattleScreen b = placeFleet();
        //Shoot every enemy ship cell with the cursor keys
        for (int y=0; y<12; y++){
            for (int x=0; x<12; x++){
                // Rows are scanned top to bottom, so the cursor never has to move up. The over
                // flag stops shooting once the fleet is sunk.
                if (b.enemy.cells[x][y]!=0 && !b.over){
                    while (b.cursorX<x) b.handleKey(-4);
                    while (b.cursorX>x) b.handleKey(-3);
                    while (b.cursorY<y) b.handleKey(-2);
                    // Each of these 17 presses hits. The computer answers only after a shot that
                    // doesn't win, so it gets 16 shots, too few to sink the player's 17 cells.
                    b.handleKey(-5);
                }
            }
        }
        assertTrue(b.enemy.allSunk());
        assertEquals("Вы победили!", b.messageBox.text);
        // Shots on both boards are counted, so neither a player shot nor a computer answer can
        // slip in after the win.
        int shots = RulesTest.shots(b.enemy)+RulesTest.shots(b.player);
        b.handleKey(-3);
        b.handleKey(-5);
        // With over set, the extra FIRE press adds no shot to either board and leaves the message
        // as it was.
        assertEquals(shots, RulesTest.shots(b.enemy)+RulesTest.shots(b.player));
        assertEquals("Вы победили!", b.messageBox.text);
    }
}
