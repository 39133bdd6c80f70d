package src;

import src.ships.ShipTypes;

/*
* One side's sea: the ships placed on it and the shots taken at it
*/
public final class Board{

    public int width;
    public int height;
    //Ship index plus one in each cell, 0 for water
    public int[][] cells;
    public boolean[][] shot;
    //Cells hit of each ship
    public int[] hits = new int[ShipTypes.lengths.length];

    public Board(int width, int height){
        this.width = width;
        this.height = height;
        cells = new int[width][height];
        shot = new boolean[width][height];
    }

    //Orientation 0 runs right, 1 runs down
    public final boolean canPlace(int x, int y, int ship, int orientation){
        for (int i=0; i<ShipTypes.lengths[ship]; i++){
            int cx = x+i*(1-orientation);
            int cy = y+i*orientation;
            if (cx<0 || cy<0 || cx>=width || cy>=height || cells[cx][cy]!=0){
                return false;
            }
        }
        return true;
    }

    public final void placeShip(int ship, int x, int y, int orientation){
        for (int i=0; i<ShipTypes.lengths[ship]; i++){
            cells[x+i*(1-orientation)][y+i*orientation] = ship+1;
        }
    }

    /**
     * Shoots at a cell: -1 if it was shot before, 0 for a miss, 1 for a hit, 2 when the hit sinks
     * the ship.
     */
    public final int shoot(int x, int y){
        if (shot[x][y]){
            return -1;
        }
        shot[x][y] = true;
        int ship = cells[x][y]-1;
        if (ship<0){
            return 0;
        }
        hits[ship]++;
        return hits[ship]==ShipTypes.lengths[ship] ? 2 : 1;
    }

    public final boolean allSunk(){
        for (int i=0; i<hits.length; i++){
            if (hits[i]<ShipTypes.lengths[i]){
                return false;
            }
        }
        return true;
    }
}
