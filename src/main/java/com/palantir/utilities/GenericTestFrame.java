package com.palantir.utilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * This class creates a test frame for a {@link JComponent}.
 * 
 * 
 */
public abstract class GenericTestFrame
{

    static
    {

        init();

    }

    /**
     * Used to init the state of the {@link GenericTestFrame} class
     */
    private static void init()
    {

        // Runs once when the class loads so frames repaint their layout continuously while being
        // resized.
        Toolkit.getDefaultToolkit().setDynamicLayout(true);

    }

    /**
     * Given a component, this method will create a frame for it
     * 
     * @param title
     *            - the title of the frame
     * @param component
     *            - the component to display in the frame
     */
    public static void createAndShowFrameForComponent(String title, JComponent component)
    {

        JPanel panel = new JPanel(new GridBagLayout());
        GridBagConstraints c = createInitialConstraints();
        panel.add(component, c);
        createAndShowFrame(title, panel);

    }

    /**
     * Creates the initial constraints that may be adjusted and used by children
     * components.
     * 
     * @return initial constraints
     */
    public static GridBagConstraints createInitialConstraints()
    {

        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        // Full weights with no fill keep a single component centred at its preferred size as the
        // frame grows.
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.NONE;
        c.insets.set(0, 0, 0, 0);

        return c;

    }

    /**
     * Creates and opens a 600x600 frame showing the given panel.
     */
    public static void createAndShowFrame(String title, JPanel panel)
    {

        createAndShowFrame(title, panel, new Dimension(600, 600));

    }

    /**
     * Creates and opens a frame of the given size showing the given panel.
     */
    public static void createAndShowFrame(String title, JPanel panel, Dimension d)
    {

        JFrame frame = new JFrame(title);

        // The given panel is wrapped with a logo row beneath it rather than used as the content
        // pane directly.
        frame.setContentPane(createPalantirBrandedPanel(panel));

        frame.setSize(d);
        frame.setVisible(true);
        // Closing any frame made here exits the whole JVM.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

    }

    /** Creates an ImageIcon if the path is valid, otherwise null. */
    public static final ImageIcon createImageIcon(String path)
    {

        URL imgURL = GenericTestFrame.class.getResource(path);

        if (imgURL != null)
            return new ImageIcon(imgURL);

        // A missing resource yields null; JLabel accepts a null icon, so the logo row is then
        // empty.
        return null;

    }

    private static final JPanel createPalantirBrandedPanel(JPanel contentPanel)
    {

        JPanel panel = new JPanel(new GridBagLayout());

        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.BOTH;
        c.insets.set(0, 0, 0, 0);

        panel.add(contentPanel, c);

        // The logo spans two columns and takes no extra space, leaving all growth to the content
        // row above.
        JLabel palantirLogo = new JLabel(createImageIcon("Palantir_300px.png"));
        palantirLogo.setHorizontalAlignment(SwingConstants.LEFT);
        c.gridx = 0;
        c.gridy++;
        c.gridwidth = 2;
        c.gridheight = 1;
        c.weightx = 0.0;
        c.weighty = 0.0;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.BOTH;
        c.insets.set(10, 10, 10, 10);
        panel.add(palantirLogo, c);

        return panel;

    }

    // Enforce that this class doesn't get instantiated
    protected GenericTestFrame()
    {
    }

}
