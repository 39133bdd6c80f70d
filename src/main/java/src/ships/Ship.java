package src.ships;

import javax.microedition.lcdui.Graphics;

import src.BoardView;
import src.IGUI;

/*
* A ship on the placement board, drawn over the cells it takes; hidden until it is reached
*/
public abstract class Ship extends IGUI.Sprite{

    public int index;
    public int gridX = 0;
    public int gridY = 0;
    //0 runs right, 1 runs down
    public int orientation = 0;
    public boolean selected = false;
    //Roundness of the hull's corners
    public int arc;

    //x and y are the pixels of the board's first cell
    public Ship(int index, int x, int y, int arc){
        this.index = index;
        this.x = x;
        this.y = y;
        this.arc = arc;
        visible = false;
    }

    public final void paint(Graphics g){
        int length = ShipTypes.lengths[index]*BoardView.CELL;
        int w = orientation==0 ? length : BoardView.CELL;
        int h = orientation==0 ? BoardView.CELL : length;
        //The selected ship stands out
        g.setColor(selected ? 0xFFFF00 : 0x909090);
        g.fillRoundRect(x+gridX*BoardView.CELL+1, y+gridY*BoardView.CELL+1, w-1, h-1, arc, arc);
    }
}
