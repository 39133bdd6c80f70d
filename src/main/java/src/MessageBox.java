package src;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/*
* A line of text at the top of the screen, in a frame; a long text may run by as a ticker
*/
public final class MessageBox extends IGUI.Sprite{

    public String text = "";
    public boolean scrolling = false;
    //Pixels the ticker moves a tick
    public int step;
    public int color;
    public int frameColor;
    public int frame;
    public int padding;
    int offset = 0;
    int width;
    Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    public MessageBox(int x, int y, int step, int color, int frameColor, int frame, int padding){
        this.x = x;
        this.y = y;
        this.step = step;
        this.color = color;
        this.frameColor = frameColor;
        this.frame = frame;
        this.padding = padding;
    }

    public final void setText(String t){
        text = t;
        offset = 0;
    }

    public final void update(){
        //The ticker starts again at the right once the text has run out at the left
        if (scrolling && font.stringWidth(text)>width){
            offset -= step;
            if (offset < -font.stringWidth(text)){
                offset = width;
            }
        }
    }

    public final void paint(Graphics g){
        int h = font.getHeight()+2*(padding+frame);
        int w = g.getClipWidth()-2*x;
        g.setColor(frameColor);
        g.fillRect(x, y, w, h);
        g.setColor(0);
        g.fillRect(x+frame, y+frame, w-2*frame, h-2*frame);
        width = w-2*(padding+frame);
        g.clipRect(x+frame+padding, y, width, h);
        g.setColor(color);
        g.setFont(font);
        g.drawString(text, x+frame+padding+offset, y+frame+padding, Graphics.TOP|Graphics.LEFT);
    }
}
