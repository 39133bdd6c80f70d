package src;

import javax.microedition.lcdui.Graphics;

/*
* Draws a board: its grid, its ships unless they are hidden, its shots and a cursor
*/
public final class BoardView extends IGUI.Sprite{

    //Pixels a cell
    public static final int CELL = 7;

    public Board board;
    public boolean showShips = true;
    //No cursor while cursorX is below 0
    public int cursorX = -1;
    public int cursorY = 0;

    public BoardView(int x, int y, Board b){
        this.x = x;
        this.y = y;
        board = b;
    }

    public final void paint(Graphics g){
        g.setColor(0x003070);
        g.fillRect(x, y, board.width*CELL, board.height*CELL);
        for (int i=0; i<board.width; i++){
            for (int j=0; j<board.height; j++){
                int cx = x+i*CELL;
                int cy = y+j*CELL;
                boolean ship = board.cells[i][j]!=0;
                if (ship && showShips){
                    g.setColor(0x909090);
                    g.fillRect(cx+1, cy+1, CELL-1, CELL-1);
                }
                //A hit is a red cross, a miss a white dot
                if (board.shot[i][j] && ship){
                    g.setColor(0xFF0000);
                    g.drawLine(cx+1, cy+1, cx+CELL-1, cy+CELL-1);
                    g.drawLine(cx+CELL-1, cy+1, cx+1, cy+CELL-1);
                }else if (board.shot[i][j]){
                    g.setColor(0xFFFFFF);
                    g.fillRect(cx+3, cy+3, 2, 2);
                }
            }
        }
        g.setColor(0x6090C0);
        for (int i=0; i<=board.width; i++){
            g.drawLine(x+i*CELL, y, x+i*CELL, y+board.height*CELL);
        }
        for (int j=0; j<=board.height; j++){
            g.drawLine(x, y+j*CELL, x+board.width*CELL, y+j*CELL);
        }
        if (cursorX>=0){
            g.setColor(0xFFFF00);
            g.drawRect(x+cursorX*CELL, y+cursorY*CELL, CELL, CELL);
        }
    }
}
