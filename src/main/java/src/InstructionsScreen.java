package src;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/*
* This class is shown when the instructions are shown in the main menu
*/
public final class InstructionsScreen extends Form implements CommandListener
{

	/**
	 * The game reference is used only to return to its menu.
	 */
	Base game;

        /**
        * The main text for the instructions
        */
	String instructionsText = " МОРСКОЙ БОЙ - стратегическая игра - \n\n" +
	"Вы командир морского флота и ваша цель уничтожить весь вражеский флот.\n" +
	"Установите вашим корабли в стратегической позиции, так, чтобы противнику было сложнее их найти и уничтожить.\n" +
	"Уничтожьте все вражеские корабли прежде, чем он уничтожит ваши!\n";

        /**
        * Create an instructions form on the phone
        */
	public InstructionsScreen(Base b)
	{
            //Title
            super("Инструкции");
            //Access the main game
            game=b;

            //Append the text of instructions
            this.append(new StringItem("", instructionsText));

            //Set up the correct navigation
            addCommand(new Command("Назад", Command.BACK,1));
            //Add the command listener, back
            setCommandListener(this);
	}


        //Return to the main menu screen
	public final void commandAction(Command c, Displayable d)
	{
            // Every command returns to the menu. "Назад" is the only command added, so the command
            // is not checked.
            game.show(game.menu);
	}
}
