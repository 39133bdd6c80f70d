/*
 * A placement-board ship with ship index 0, four cells long.
 */
package src.ships;

public final class Battleship extends Ship{

    public Battleship(int x, int y, int arc){
        super(0, x, y, arc);
    }
}
