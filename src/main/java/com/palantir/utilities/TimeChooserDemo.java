/*
 * Puts five time choosers in a grid, each paired with a test panel for its own SpinnerDateModel,
 * and shows the grid in a window. Two choosers sit directly in the panel and three open from a
 * button, so the popup ones can be compared with the inline ones. Each chooser gets a separate
 * model, so editing one changes no other pair.
 */
package com.palantir.utilities;

import com.palantir.hedgehog.ui.widgets.timechooser.clockhands.ClockBackground;
import com.palantir.hedgehog.ui.widgets.timechooser.clockhands.ClockTimeChooser;
import com.palantir.hedgehog.ui.widgets.timechooser.clockhands.ClockTimeChooserButton;
import com.palantir.hedgehog.ui.widgets.timechooser.clockhands.ClockTimeChooserPanel;
import com.palantir.hedgehog.ui.widgets.timechooser.timestrips.TimeStripTimeChooser;
import com.palantir.hedgehog.ui.widgets.timechooser.timestrips.TimeStripTimeChooserButton;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingUtilities;

/**
 * Example that shows each time chooser beside a label following its own model.
 */
public class TimeChooserDemo
{

    public static void main(String[] args)
    {

        // Builds and shows all the Swing components on the event dispatch thread.
        SwingUtilities.invokeLater(new Runnable()
        {

            public void run()
            {

                // Zero rows with two columns lets the grid add rows as needed; the five pairs fill
                // three rows, leaving the last cell empty.
                JPanel panel = new JPanel(new GridLayout(0, 2));
                SpinnerDateModel m1 = new SpinnerDateModel();
                panel.add(new TimeChooserTestPanel(m1, new ClockTimeChooserPanel(m1)));
                SpinnerDateModel m2 = new SpinnerDateModel();
                panel.add(new TimeChooserTestPanel(m2, new ClockTimeChooser(m2, new ClockBackground(), true,
                        ClockTimeChooser.CLOCK_LABEL.SELECTED_TIME)));
                SpinnerDateModel m3 = new SpinnerDateModel();
                panel.add(new TimeChooserTestPanel(m3, new TimeStripTimeChooser(m3)));
                SpinnerDateModel m4 = new SpinnerDateModel();
                // The button panel pops up a fresh chooser bound to m4, so edits in the popup go
                // straight into m4.
                panel.add(new TimeChooserTestPanel(m4, ClockTimeChooserButton.createClockTimeChooserButtonPanel(m4)));
                SpinnerDateModel m5 = new SpinnerDateModel();
                panel.add(new TimeChooserTestPanel(m5,
                        TimeStripTimeChooserButton.createTimeStripTimeChooserButtonPanel(m5)));
                GenericTestFrame.createAndShowFrame("Time choosers", panel, new Dimension(1000, 800));

            }

        });

    }

}
