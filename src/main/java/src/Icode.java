package src;

import javax.microedition.lcdui.Canvas;

/*
* Key codes of the phone
*/
public final class Icode{

    public static final class KeyMap{

        //Turn a raw key code into the code that the screens read; other codes, digits among them, stay
        public static final int translate(int key){
            switch (key){
                case -3: return 1;//LEFT
                case -4: return 2;//RIGHT
                case -1: return 10;//UP
                case -2: return 20;//DOWN
                case -5: return 30;//FIRE
                case Canvas.KEY_STAR: return -12;//ASTERISK
                case -6: return -1;//LEFT SOFT KEY
                case -7: return -2;//RIGHT SOFT KEY
            }
            return key;
        }
    }
}
