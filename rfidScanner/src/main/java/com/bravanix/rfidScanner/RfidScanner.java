/*
 * Runs a Swing monitor that polls RFID readers and forwards tag sightings to networked equipment
 * units. The window has fixed grids for four readers of four antennas each, sixteen tag rows and
 * three equipment units. main takes a single-instance lock and builds the frame on the event
 * thread. The constructor lays out the widgets, loads and checks scanner.properties into parallel
 * lists, hides whatever the configuration leaves unused and, once the license checks pass, starts
 * the readers and a RefreshDisplay thread. start and stop create or halt one RfidInput thread per
 * reader and one EquOutput thread per equipment unit, guarded by the stop flag. RefreshDisplay
 * drains each reader's queue into the static 4x4 tagArray, queues arrivals and departures onto the
 * mapped equipment's list, and redraws the LEDs, counts and rows; the static resend lets other
 * code queue the displayed tags again.
 */
package com.bravanix.rfidScanner;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.configuration.DataConfiguration;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/*
 * Assumes one reader may be connected to one or more antenna.
 */

public  class RfidScanner extends JFrame {

	/**
	 * Entry point. log4j is configured from scanner.properties, the same file the constructor
	 * later reads application settings from, so logging works before anything else runs. After
	 * that come the single-instance check and the look and feel, and only then is the frame built
	 * and sized on the event dispatch thread.
	 */
	public static void main (String [] args) {

		// Set up logging
		PropertyConfigurator.configure ("scanner.properties");

		// Ensure only one instance of Scanner running
		if (!AppLock.setLock ("RFID-SCANNER-LOCK-KEY")) {
			// A failed lock means another copy holds the key, so this process logs the reason and
			// ends with status 0 instead of opening a second window that would compete for the
			// same readers and equipment.
			logger.fatal ("Only one RFID Scanner instance may run at the same time!");
			System.exit (0);
		}
		// The startup banner goes to the log only; the window title set in the constructor repeats
		// the version string.
		logger.info ("Exacta RFID Scanner V" + version + " -- Build Date " + buildDate);

		// Set system look and feel
		try {
			// The look and feel has to be set before any component is created, which is why it
			// comes ahead of invokeLater. A failure here is logged but not fatal: the frame is
			// then drawn with the default look and feel.
			UIManager.setLookAndFeel (UIManager.getSystemLookAndFeelClassName ());
		}
		catch (Throwable t) {
			logger.fatal ("Can't set look and feel");
			logger.fatal (ExceptionUtils.getStackTrace (t));
		}

		// Frame construction runs on the event dispatch thread as Swing requires. The constructor
		// also loads properties, checks the license and may start reader threads, so all of that
		// happens on this thread too.
		EventQueue.invokeLater (new Runnable () {
			@Override
			public void run () {
				try {
					RfidScanner frame = new RfidScanner ();
					// equCount is 1 when there are one or two equipment units and 0 when there are
					// more. The height calculation below therefore removes at most one equipment
					// row: with 1 unit the window keeps two equipment rows' worth of space, and
					// with 3 it keeps all three.
					int equCount = equipCount () > 2 ? 0 : 1;
					// The frame is built 732 pixels tall (setBounds) for the full layout, and here
					// 20 pixels are removed for each tag row, reader row and equipment row not in
					// use. Example: two readers with two antennas each and one equipment unit give
					// tagCount 4, readerCount 2 and equCount 1, so 20 * (12 + 2 + 1) = 300 and the
					// height becomes 432. With four readers of four antennas and three units
					// nothing is removed. The rows themselves collapse because they were hidden
					// with MigLayout hidemode 3.
					frame.setSize (frame.getWidth (), frame.getHeight () - 20 * (16 - tagCount () + 4 - readerCount ()
							+ equCount));
					frame.setVisible (true);
				}
				catch (Exception e) {
					// Any exception thrown while building the frame is logged and no window is
					// shown. A configuration error does not come through here, because the
					// constructor ends the process itself with System.exit.
					logger.fatal ("Can't create GUI");
					logger.fatal (ExceptionUtils.getStackTrace (e));
				}
			}
		});
	}

	private static final long serialVersionUID = 5559337236344112918L;
	/**
	 * Status codes for setStatusLED. GREEN and YELLOW pick their icons, and every other value, RED
	 * included, draws the red icon.
	 */
	private static final int RED = 0;
	private static final int YELLOW = 1;
	private static final int GREEN = 2;
	/**
	 * Shown in the window title and log banner, and passed to the license record and to the
	 * product activation check, so changing it affects licensing as well as display.
	 */
	private static final String version = "2.0.2";
	private static final String buildDate = "18 October 2014";
	private static final Logger logger = Logger.getLogger (RfidScanner.class);

	/**
	 * Read from scanner.accountCheck with the default below, rejected by getProperties unless
	 * positive, and handed to every reader object through setAccountCheck; how it is applied is up
	 * to RfidInput.
	 */
	private int accountCheck;
	/**
	 * Retry count passed to each EquOutput through setTries when start creates the equipment
	 * outputs.
	 */
	private int ntries;
	/**
	 * Milliseconds RefreshDisplay sleeps between passes, default 1000. It also sets how quickly
	 * arrivals reach the equipment and how often the screen updates.
	 */
	private int pollInterval;
	/**
	 * A sighting whose RSSI is below this value counts as out of range, default -50. With -50, a
	 * reading of -62 is low and -45 is not.
	 */
	private int rssiThreshold;
	/**
	 * Milliseconds a displayed tag may go unseen before RefreshDisplay drops it, default 5000,
	 * measured against the entry's last-seen time.
	 */
	private int timeout;
	/**
	 * Lower-cased startup mode. Only "go" makes the constructor call start after the license
	 * checks; any other value leaves the scanner stopped until Start is clicked.
	 */
	private String startup;
	/**
	 * True while no reader or equipment threads are running. The constructor sets it before its
	 * first stop() call so that stop() returns before touching the still-null reader arrays. start
	 * clears it only after every thread is launched, stop sets it again, and RefreshDisplay reads
	 * it on each pass to decide whether to work or just empty the tag table.
	 */
	private boolean stop;
	/**
	 * Indexed by reader number minus one. RefreshDisplay swaps in a new object for a reader that
	 * reports both not-ok and stopped, so an element can change while the scanner runs.
	 */
	private RfidInput [] readers;
	private Thread [] readerThreads;
	/**
	 * Threads running the EquOutput objects, indexed like equOuts; start fills them and stop halts
	 * the runnables without joining the threads.
	 */
	private Thread [] equThreads;
	/**
	 * Zero-based equipment index for each [reader - 1][antenna port - 1] cell, built by
	 * getProperties. It is static so the static resend can find which tags belong to an equipment
	 * unit. Cells beyond a reader's antenna count stay 0.
	 */
	private static int [][] mapAntEquips;
	/**
	 * Index into the antenna.* property lists for each [reader - 1][port - 1] cell, used to look
	 * up that antenna's tagoff flag and blackout interval during display passes.
	 */
	private int [][] mapAnt;

	/**
	 * One output per equipment unit, indexed zero-based. RefreshDisplay and resend add RfidEntry
	 * objects to each one's list for sending. The array is null until start runs for the first
	 * time.
	 */
	private static EquOutput [] equOuts;
	/**
	 * Per-reader account id from reader.accountid, passed only to the RfidSim1 simulated reader.
	 */
	private List<Integer> readerAccountId;
	/**
	 * Per-antenna flag, parallel to antReader. When true, the displayed entry is queued to the
	 * antenna's equipment again when the tag leaves, either through a low RSSI or a timeout.
	 */
	private static List<Boolean> antTagoff;
	/**
	 * Per-equipment enabled flag handed to EquOutput.setEnabled; the output is still created and
	 * started when the flag is false.
	 */
	private static List<Boolean> equipEnabled;
	/**
	 * Number of distinct antenna ports configured for each reader, computed by getProperties and
	 * not read from the file. After validation each value is in 1..4, and together the values size
	 * the tag rows, the reader grid and the display loops.
	 */
	private static List<Integer> readerAnt;
	private List<Integer> readerPollInterval;
	private List<Integer> readerTimeout;
	private List<Integer> equipPollInterval;
	/**
	 * Per-reader mode: 1 builds an RfidSim1, 2 builds an RfidSim2, and any other value builds a
	 * real RfidInput that connects to the reader's address and port.
	 */
	private List<Integer> readerSimulate;
	private List<Integer> equipTimeout;
	/**
	 * Its length defines the reader count. Reader number n uses element n - 1 of this list and of
	 * every other reader.* list, and getProperties checks that the list sizes agree.
	 */
	private static List<InetAddress> readerIp;
	/**
	 * Its length defines the equipment count. Equipment index e uses element e of every equip.*
	 * list and of equOuts.
	 */
	private static List<InetAddress> equipIp;
	/**
	 * Names shown on the equipment labels, padded to 16 characters by setEquipFields.
	 */
	private static List<String> equipName;
	private static List<Integer> readerPort;
	private static List<Integer> equipPort;
	/**
	 * The antenna.* lists are parallel: element i of antReader, antPort, antEquip, antBlackout,
	 * antTagoff and antNode together describe one configured antenna. Reader and equipment numbers
	 * start at 1, and ports run from 1 to the reader's antenna count.
	 */
	private static List<Integer> antReader;
	private static List<Integer> antPort;
	private static List<Integer> antEquip;
	/**
	 * Per-antenna blackout length in milliseconds. When it is above zero, a tag that times out on
	 * that antenna gets a Blackout record running from the timeout moment for this long.
	 */
	private static List<Integer> antBlackout;
	/**
	 * Per-antenna value returned by getNode for the matching reader and port.
	 */
	private static List<Integer> antNode;


	/**
	 * Linear search of the antenna list for the entry whose reader and port both match. Example:
	 * with antenna.reader 1,1,2, antenna.port 1,2,1 and antenna.node 5,6,7, getNode(2, 1) returns
	 * 7 and getNode(3, 1) returns 0. A result of 0 is also what a configured node of 0 looks like,
	 * so callers cannot tell that case from a missing pair.
	 */
	public static int getNode (int readerId, int antennaId) {
		for (int i = 0; i < antNode.size (); i++)
			if (antReader.get (i) == readerId && antPort.get (i) == antennaId) return antNode.get (i);
		return 0;
	}

	/**
	 * Sums the per-reader antenna counts. With readerAnt [2, 4] it returns 6, which is the number
	 * of reader/antenna cells in use. Since each cell holds at most one tag, it is also the most
	 * tag rows that can be filled at once and the number of rows left visible.
	 */
	private static int tagCount () {
		int n = 0;
		for (int i = 0; i < readerAnt.size (); i++)
			n += readerAnt.get (i);
		return n;
	}
	
	
	/**
	 * The reader and equipment counts are simply the lengths of the configured IP lists, which
	 * getProperties checks against every other list for that kind of device.
	 */
	private static int readerCount () {
		return readerIp.size ();
	}
	
	private static int equipCount () {
		return equipIp.size ();
	}
	
	/**
	 * Counts the readers that have an antenna column at zero-based index ant, that is, readers
	 * with more than ant antennas. With readerAnt [2, 4], antCount(0) and antCount(1) are 2 while
	 * antCount(2) and antCount(3) are 1. A result of 0 lets setReadersInvisible hide that column
	 * heading.
	 */
	private static int antCount (int ant) {
		int n = 0;
		for (int i = 0; i < readerAnt.size (); i++) {
			if (readerAnt.get (i) > ant) n++;
		}
		return n;
	}
	
	/**
	 * Tag currently in range for each [reader - 1][antenna - 1], or null when there is none. Only
	 * the RefreshDisplay thread writes it; isDisplayed and resend read it statically.
	 */
	private static RfidEntry [][] tagArray = new RfidEntry[4][4];

	/**
	 * Arrivals accepted today per reader/antenna cell. clear and the day rollover in
	 * RefreshDisplay reset them, and each pass displays them in antCounts.
	 */
	private int [][] antCountVal = new int [4][4];
	/**
	 * Arrivals accepted today per zero-based equipment index, sized for the three equipment rows
	 * in the window.
	 */
	private int [] equipCountVal = new int [3];

	/**
	 * Loaded once in the constructor and shared by setStatusLED and clear, so redrawing an LED
	 * never reloads an image.
	 */
	private ImageIcon redIcon;
	private ImageIcon yellowIcon;
	private ImageIcon greenIcon;

	/**
	 * data wraps props to provide typed getters with defaults and typed lists; if the file cannot
	 * be read, data wraps an empty configuration instead.
	 */
	private PropertiesConfiguration props;
	private DataConfiguration data;

	// Controls
	private JButton btnStart;
	private JButton btnStop;
	private JButton btnClear;

    private JPanel contentPane;
	private JTextField txtDay;
	private JTextField txtDate;
	private JTextField txtTime;
	/**
	 * Public and static so it can be reached without a reference to the frame. Clicking it clears
	 * both its text and its background colour.
	 */
	public static JTextField txtStatus;
	/**
	 * Per-reader, per-antenna count boxes named txtCount_reader_antenna; getFieldArray gathers
	 * them into antCounts so the loops can address them by index.
	 */
	private JTextField txtCount_1_1;
	private JTextField txtCount_1_2;
	private JTextField txtCount_1_3;
	private JTextField txtCount_1_4;
	private JTextField txtCount_2_1;
	private JTextField txtCount_2_2;
	private JTextField txtCount_2_3;
	private JTextField txtCount_2_4;
	private JTextField txtCount_3_1;
	private JTextField txtCount_3_2;
	private JTextField txtCount_3_3;
	private JTextField txtCount_3_4;
	private JTextField txtStop;
	/**
	 * Equipment name labels; setEquipFields replaces the placeholder text with the configured
	 * names and hides the unused ones.
	 */
	private JLabel lblEqu_1;
	private JLabel lblEqu_2;
	private JLabel lblEqu_3;
	/**
	 * Per-reader, per-antenna LED labels named lblStatus_reader_antenna, gathered into antStatus
	 * by getFieldArray.
	 */
	private JLabel lblStatus_1_1;
	private JLabel lblStatus_1_2;
	private JLabel lblStatus_1_3;
	private JLabel lblStatus_1_4;
	private JLabel lblStatus_2_1;
	private JLabel lblStatus_2_2;
	private JLabel lblStatus_2_3;
	private JLabel lblStatus_2_4;
	private JLabel lblStatus_3_1;
	private JLabel lblStatus_3_2;
	private JLabel lblStatus_3_3;
	private JLabel lblStatus_3_4;
	private JLabel lblStatus_4_1;
	private JLabel lblStatus_4_2;
	private JLabel lblStatus_4_3;
	private JLabel lblStatus_4_4;
	private JLabel equStatus_1;
	private JLabel equStatus_2;
	private JLabel equStatus_3; 
	private JTextField equCount_1;
	private JTextField equCount_2;
	private JTextField equCount_3;
	private JTextField txtCount_4_1;
	private JTextField txtCount_4_2;
	private JTextField txtCount_4_3;
	private JTextField txtCount_4_4;
	private JLabel lblAntenna_1;
	private JLabel lblAntenna_2;
	private JLabel lblAntenna_3;
	private JLabel lblAntenna_4;
	private JLabel lblReader_1;
	private JLabel lblReader_2;
	private JLabel lblReader_3;
	private JLabel lblReader_4;
	/**
	 * The seven field groups from tagId to accId each hold sixteen fields, one per tag row. Suffix
	 * n puts a field on grid row n of the tag panel and, through getFieldArray, at array index n -
	 * 1.
	 */
	private JTextField tagId_1;
	private JTextField tagId_2;
	private JTextField tagId_3;
	private JTextField tagId_4;
	private JTextField tagId_5;
	private JTextField tagId_6;
	private JTextField tagId_7;
	private JTextField tagId_8;
	private JTextField tagId_9;
	private JTextField tagId_10;
	private JTextField tagId_11;
	private JTextField tagId_12;
	private JTextField tagId_13;
	private JTextField tagId_14;
	private JTextField tagId_15;
	private JTextField tagId_16;
	private JTextField rssi_1;
	private JTextField rssi_2;
	private JTextField rssi_3;
	private JTextField rssi_4;
	private JTextField rssi_5;
	private JTextField rssi_6;
	private JTextField rssi_7;
	private JTextField rssi_8;
	private JTextField rssi_9;
	private JTextField rssi_10;
	private JTextField rssi_11;
	private JTextField rssi_12;
	private JTextField rssi_13;
	private JTextField rssi_14;
	private JTextField rssi_15;
	private JTextField rssi_16;
	private JTextField readId_1;
	private JTextField readId_2;
	private JTextField readId_3;
	private JTextField readId_4;
	private JTextField readId_5;
	private JTextField readId_6;
	private JTextField readId_7;
	private JTextField readId_8;
	private JTextField readId_9;
	private JTextField readId_10;
	private JTextField readId_11;
	private JTextField readId_12;
	private JTextField readId_13;
	private JTextField readId_14;
	private JTextField readId_15;
	private JTextField readId_16;
	private JTextField antId_1;
	private JTextField antId_2;
	private JTextField antId_3;
	private JTextField antId_4;
	private JTextField antId_5;
	private JTextField antId_6;
	private JTextField antId_7;
	private JTextField antId_8;
	private JTextField antId_9;
	private JTextField antId_10;
	private JTextField antId_11;
	private JTextField antId_12;
	private JTextField antId_13;
	private JTextField antId_14;
	private JTextField antId_15;
	private JTextField antId_16;
	private JTextField count_1;
	private JTextField count_2;
	private JTextField count_3;
	private JTextField count_4;
	private JTextField count_5;
	private JTextField count_6;
	private JTextField count_7;
	private JTextField count_8;
	private JTextField count_9;
	private JTextField count_10;
	private JTextField count_11;
	private JTextField count_12;
	private JTextField count_13;
	private JTextField count_14;
	private JTextField count_15;
	private JTextField count_16;
	private JTextField first_1;
	private JTextField first_2;
	private JTextField first_3;
	private JTextField first_4;
	private JTextField first_5;
	private JTextField first_6;
	private JTextField first_7;
	private JTextField first_8;
	private JTextField first_9;
	private JTextField first_10;
	private JTextField first_11;
	private JTextField first_12;
	private JTextField first_13;
	private JTextField first_14;
	private JTextField first_15;
	private JTextField first_16;
	private JTextField accId_1;
	private JTextField accId_2;
	private JTextField accId_3;
	private JTextField accId_4;
	private JTextField accId_5;
	private JTextField accId_6;
	private JTextField accId_7;
	private JTextField accId_8;
	private JTextField accId_9;
	private JTextField accId_10;
	private JTextField accId_11;
	private JTextField accId_12;
	private JTextField accId_13;
	private JTextField accId_14;
	private JTextField accId_15;
	private JTextField accId_16;
	/**
	 * Index views over the individually named widgets, built by getFieldArray. The seven tag-row
	 * arrays share one index, so index k across all of them makes one displayed row.
	 */
	private JTextField [] counts;
	private JTextField [][] antCounts;
	private JTextField [] tagIds;
	private JTextField [] rssis;
	private JTextField [] readIds;
	private JTextField [] antIds;
	private JTextField [] accIds;
	private JTextField [] firsts;
	private JPanel pnlReaders;
	private JPanel pnlEquipment;
	private JPanel pnlRight;
	private JPanel pnlTags;
	private JLabel [] lblReaders;
	private JLabel [] equLbls;
	private JLabel [] lblAnts;
	/**
	 * LED labels indexed [reader - 1][antenna - 1], matching tagArray and antCounts.
	 */
	private JLabel [][] antStatus;
	private JLabel [] equStatus;
	private JTextField []  equCounts;


	/**
	 * Create the frame.
	 * @throws Exception 
	 */
	public RfidScanner () throws Exception {

		// Stop any servers if window is closed
		addWindowListener (new WindowAdapter() {
			// Closing the window first halts the reader and equipment objects through stop(), and
			// then EXIT_ON_CLOSE ends the process.
			@Override
			public void windowClosing (WindowEvent evt) {
				stop ();
			}} );
		// The size is fixed because main computes the height from the configuration; letting the
		// user resize would undo that fit.
		setResizable (false);
		setIconImage (Toolkit.getDefaultToolkit ().getImage (RfidScanner.class.getResource ("/com/bravanix/rfidScanner/logo.gif")));

		// Only scalar settings can fall back to the defaults in getProperties. The reader,
		// equipment and antenna lists must still be present for its checks to pass, otherwise the
		// constructor ends the process.
		try {
			// If the file cannot be read, data is left empty and the defaults are assumed.
			props = new PropertiesConfiguration ("scanner.properties");
			data = new DataConfiguration (props);
		}
		catch (Exception e) {
			logger.fatal ("Can't read properties file - default assumed");
			logger.fatal (ExceptionUtils.getStackTrace (e));
			data = new DataConfiguration (new PropertiesConfiguration ());
		}

		setTitle ("Exacta RFID Scanner V" + version);
		setDefaultCloseOperation (JFrame.EXIT_ON_CLOSE);

		yellowIcon = new ImageIcon (RfidScanner.class.getResource ("/com/bravanix/rfidScanner/circle_yellow-16x16.png"));
		redIcon = new ImageIcon (RfidScanner.class.getResource ("/com/bravanix/rfidScanner/circle_red-16x16.png"));
		greenIcon = new ImageIcon (RfidScanner.class.getResource ("/com/bravanix/rfidScanner/circle_green-16x16.png"));
		// 600 x 732 is the size for the full layout; main subtracts height for every row the
		// configuration leaves out.
		setBounds (100, 100, 600, 732);
		contentPane = new JPanel ();
		contentPane.setBorder (new EmptyBorder (5, 5, 5, 5));
		setContentPane (contentPane);
		// One centred column of four rows: cell 0 0 holds the tag table, 0 1 the reader/antenna
		// grid, 0 2 the equipment panel with the button panel beside it, and 0 3 the status and
		// date bar.
		contentPane.setLayout (new MigLayout ("",
                "[367.00,center]",
                "[][56.00][74.00][19.00]"));

		pnlReaders = new JPanel ();
		// The tooltip text spells out the colour meanings that setStatusLED and RefreshDisplay
		// apply to the antenna LEDs.
		pnlReaders.setToolTipText ("<html>\r\n"
				+"Each LED indicator shows the status of an antenna.<br>\r\n" +
				"Red means non-operational.  Yellow means operating<br>\r\n" +
				"but no tags are in range.  Green means a tag is in range.<br>\r\n" +
				"<br>\r\n" +
				"Each box has a count of the number of tags seen so far<br>\r\n" +
				"today by an antenna.  Reset to 0 at midnight or when<br>\r\n" +
				"the Clear button is clicked.\r\n" +
				"</html>");
		pnlReaders.setBorder (new TitledBorder (UIManager.getBorder ("TitledBorder.border"), "", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		contentPane.add (pnlReaders, "cell 0 1,grow");
		// A narrow column 0 for reader names and four 130-pixel columns for antennas 1 to 4; row 0
		// holds headings and rows 1 to 4 hold readers 1 to 4.
		pnlReaders.setLayout (new MigLayout ("",
                "[3.00][130.00px,center][130.00px,center][130.00px,center][130.00px,center]",
                "[][][][][]"));

		// Each antenna heading sits above its column and is hidden by setReadersInvisible when no
		// reader has that many antennas.
		lblAntenna_1 = new JLabel ("     Antenna #1");
		lblAntenna_1.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		pnlReaders.add (lblAntenna_1, "cell 1 0");

		lblAntenna_2 = new JLabel ("     Antenna #2");
		lblAntenna_2.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		pnlReaders.add (lblAntenna_2, "cell 2 0");

		lblAntenna_3 = new JLabel ("     Antenna #3");
		lblAntenna_3.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		pnlReaders.add (lblAntenna_3, "cell 3 0");

		lblAntenna_4 = new JLabel ("     Antenna #4");
		lblAntenna_4.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		pnlReaders.add (lblAntenna_4, "cell 4 0");

		lblReader_1 = new JLabel ("Reader #1");
		lblReader_1.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		// Setting preferred, minimum and maximum to the same size stops MigLayout from stretching
		// or shrinking the label, which keeps the grid columns aligned.
		lblReader_1.setPreferredSize (new Dimension(80, 14));
		lblReader_1.setMaximumSize (new Dimension(80, 14));
		lblReader_1.setMinimumSize (new Dimension(80, 14));
		// hidemode 3 makes a hidden component give up its cell space, so hiding unused readers
		// collapses the grid instead of leaving blanks; the frame height cut in main relies on
		// this.
		pnlReaders.add (lblReader_1, "hidemode 3,cell 0 1");

		lblStatus_1_1 = new JLabel ("");
		// The green icon is only a starting picture. clear() sets every LED in use to yellow
		// before the window is shown, and setReadersInvisible hides the rest. flowx lets this LED
		// and the count field added to the same cell sit side by side.
		lblStatus_1_1.setIcon (new ImageIcon (RfidScanner.class.getResource ("/com/bravanix/rfidScanner/circle_green-16x16.png")));
		lblStatus_1_1.setPreferredSize (new Dimension(20, 14));
		lblStatus_1_1.setMinimumSize (new Dimension(20, 14));
		lblStatus_1_1.setMaximumSize (new Dimension(20, 14));
		pnlReaders.add (lblStatus_1_1, "hidemode 3,flowx,cell 1 1");

		lblStatus_1_2 = new JLabel ("");
		lblStatus_1_2.setIcon (new ImageIcon (RfidScanner.class.getResource ("/com/bravanix/rfidScanner/circle_green-16x16.png")));
		lblStatus_1_2.setPreferredSize (new Dimension(20, 14));
		lblStatus_1_2.setMinimumSize (new Dimension(20, 14));
		lblStatus_1_2.setMaximumSize (new Dimension(20, 14));
		pnlReaders.add (lblStatus_1_2, "hidemode 3,flowx,cell 2 1");

		lblStatus_1_3 = new JLabel ("");
		lblStatus_1_3.setIcon (new ImageIcon (RfidScanner.class.getResource ("/com/bravanix/rfidScanner/circle_green-16x16.png")));
		lblStatus_1_3.setPreferredSize (new Dimension(20, 14));
		lblStatus_1_3.setMinimumSize (new Dimension(20, 14));
		lblStatus_1_3.setMaximumSize (new Dimension(20, 14));
		pnlReaders.add (lblStatus_1_3, "hidemode 3,flowx,cell 3 1");

		lblStatus_1_4 = new JLabel ("");
		lblStatus_1_4.setIcon (new ImageIcon (RfidScanner.class.getResource ("/com/bravanix/rfidScanner/circle_green-16x16.png")));
		lblStatus_1_4.setPreferredSize (new Dimension(20, 14));
		lblStatus_1_4.setMinimumSize (new Dimension(20, 14));
		lblStatus_1_4.setMaximumSize (new Dimension(20, 14));
		pnlReaders.add (lblStatus_1_4, "hidemode 3,flowx,cell 4 1");

        lblReader_2 = new JLabel ("Reader #2");
        lblReader_2.setFont (new Font("Segoe UI", Font.PLAIN, 12));
        lblReader_2.setPreferredSize (new Dimension(80, 14));
        lblReader_2.setMinimumSize (new Dimension(80, 14));
        lblReader_2.setMaximumSize (new Dimension(80, 14));
        pnlReaders.add (lblReader_2, "hidemode 3,cell 0 2");

        lblStatus_2_1 = new JLabel ("");
        lblStatus_2_1.setIcon (new ImageIcon (RfidScanner.class.getResource ("/com/bravanix/rfidScanner/circle_green-16x16.png")));
        lblStatus_2_1.setPreferredSize (new Dimension(20, 14));
        lblStatus_2_1.setMinimumSize (new Dimension(20, 14));
        lblStatus_2_1.setMaximumSize (new Dimension(20, 14));
        pnlReaders.add (lblStatus_2_1, "hidemode 3,flowx,cell 1 2");

        lblStatus_2_2 = new JLabel ("");
        lblStatus_2_2.setIcon (new ImageIcon (RfidScanner.class.getResource ("/com/bravanix/rfidScanner/circle_green-16x16.png")));
        lblStatus_2_2.setPreferredSize (new Dimension(20, 14));
        lblStatus_2_2.setMinimumSize (new Dimension(20, 14));
        lblStatus_2_2.setMaximumSize (new Dimension(20, 14));
        pnlReaders.add (lblStatus_2_2, "hidemode 3,flowx,cell 2 2");

        lblStatus_2_3 = new JLabel ("");
        lblStatus_2_3.setIcon (new ImageIcon (RfidScanner.class.getResource ("/com/bravanix/rfidScanner/circle_green-16x16.png")));
        lblStatus_2_3.setPreferredSize (new Dimension(20, 14));
        lblStatus_2_3.setMinimumSize (new Dimension(20, 14));
        lblStatus_2_3.setMaximumSize (new Dimension(20, 14));
        pnlReaders.add (lblStatus_2_3, "hidemode 3,flowx,cell 3 2");

        lblStatus_2_4 = new JLabel ("");
        lblStatus_2_4.setIcon (new ImageIcon (RfidScanner.class.getResource ("/com/bravanix/rfidScanner/circle_green-16x16.png")));
        lblStatus_2_4.setPreferredSize (new Dimension(20, 14));
        lblStatus_2_4.setMinimumSize (new Dimension(20, 14));
        lblStatus_2_4.setMaximumSize (new Dimension(20, 14));
        pnlReaders.add (lblStatus_2_4, "hidemode 3,flowx,cell 4 2");

        lblReader_3 = new JLabel ("Reader #3");
        lblReader_3.setFont (new Font("Segoe UI", Font.PLAIN, 12));
        lblReader_3.setPreferredSize (new Dimension(80, 14));
        lblReader_3.setMinimumSize (new Dimension(80, 14));
        lblReader_3.setMaximumSize (new Dimension(80, 14));
        pnlReaders.add (lblReader_3, "hidemode 3,cell 0 3");

        lblStatus_3_1 = new JLabel ("");
		lblStatus_3_1.setIcon (new ImageIcon (RfidScanner.class.getResource ("/com/bravanix/rfidScanner/circle_green-16x16.png")));
		lblStatus_3_1.setPreferredSize (new Dimension(20, 14));
		lblStatus_3_1.setMinimumSize (new Dimension(20, 14));
		lblStatus_3_1.setMaximumSize (new Dimension(20, 14));
		pnlReaders.add (lblStatus_3_1, "hidemode 3,flowx,cell 1 3");

		lblStatus_3_2 = new JLabel ("");
		lblStatus_3_2.setIcon (new ImageIcon (RfidScanner.class.getResource ("/com/bravanix/rfidScanner/circle_green-16x16.png")));
		lblStatus_3_2.setPreferredSize (new Dimension(20, 14));
		lblStatus_3_2.setMinimumSize (new Dimension(20, 14));
		lblStatus_3_2.setMaximumSize (new Dimension(20, 14));
		pnlReaders.add (lblStatus_3_2, "hidemode 3,flowx,cell 2 3");

		lblStatus_3_3 = new JLabel ("");
		lblStatus_3_3.setIcon (new ImageIcon (RfidScanner.class.getResource ("/com/bravanix/rfidScanner/circle_green-16x16.png")));
		lblStatus_3_3.setPreferredSize (new Dimension(20, 14));
		lblStatus_3_3.setMinimumSize (new Dimension(20, 14));
		lblStatus_3_3.setMaximumSize (new Dimension(20, 14));
		pnlReaders.add (lblStatus_3_3, "hidemode 3,flowx,cell 3 3");

		lblStatus_3_4 = new JLabel ("");
		lblStatus_3_4.setIcon (new ImageIcon (RfidScanner.class.getResource ("/com/bravanix/rfidScanner/circle_green-16x16.png")));
		lblStatus_3_4.setPreferredSize (new Dimension(20, 14));
		lblStatus_3_4.setMinimumSize (new Dimension(20, 14));
		lblStatus_3_4.setMaximumSize (new Dimension(20, 14));
		pnlReaders.add (lblStatus_3_4, "hidemode 3,flowx,cell 4 3");

		// Read-only count box sharing cell 1 1 with its LED. Its text comes from antCountVal on
		// every RefreshDisplay pass and is blanked by clear().
		txtCount_1_1 = new JTextField ();
		txtCount_1_1.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		txtCount_1_1.setHorizontalAlignment (SwingConstants.CENTER);
		txtCount_1_1.setEditable (false);
		txtCount_1_1.setPreferredSize (new Dimension(70, 20));
		txtCount_1_1.setMinimumSize (new Dimension(70, 20));
		txtCount_1_1.setMaximumSize (new Dimension(70, 20));
		pnlReaders.add (txtCount_1_1, "hidemode 3,cell 1 1");
		txtCount_1_1.setColumns (10);

		txtCount_1_2 = new JTextField ();
		txtCount_1_2.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		txtCount_1_2.setHorizontalAlignment (SwingConstants.CENTER);
		txtCount_1_2.setEditable (false);
		txtCount_1_2.setPreferredSize (new Dimension(70, 20));
		txtCount_1_2.setMinimumSize (new Dimension(70, 20));
		txtCount_1_2.setMaximumSize (new Dimension(70, 20));
		txtCount_1_2.setColumns (10);
		pnlReaders.add (txtCount_1_2, "hidemode 3,cell 2 1");

		txtCount_1_3 = new JTextField ();
		txtCount_1_3.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		txtCount_1_3.setHorizontalAlignment (SwingConstants.CENTER);
		txtCount_1_3.setEditable (false);
		txtCount_1_3.setPreferredSize (new Dimension(70, 20));
		txtCount_1_3.setMinimumSize (new Dimension(70, 20));
		txtCount_1_3.setMaximumSize (new Dimension(70, 20));
		txtCount_1_3.setColumns (10);
		pnlReaders.add (txtCount_1_3, "hidemode 3,cell 3 1");

		txtCount_1_4 = new JTextField ();
		txtCount_1_4.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		txtCount_1_4.setHorizontalAlignment (SwingConstants.CENTER);
		txtCount_1_4.setEditable (false);
        txtCount_1_4.setMinimumSize (new Dimension(70, 20));
        txtCount_1_4.setMaximumSize (new Dimension(70, 20));
        txtCount_1_4.setPreferredSize (new Dimension(70, 20));
		txtCount_1_4.setColumns (10);
		pnlReaders.add (txtCount_1_4, "hidemode 3,cell 4 1");

		txtCount_2_1 = new JTextField ();
        txtCount_2_1.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		txtCount_2_1.setHorizontalAlignment (SwingConstants.CENTER);
		txtCount_2_1.setEditable (false);
        txtCount_2_1.setPreferredSize (new Dimension(70, 20));
        txtCount_2_1.setMinimumSize (new Dimension(70, 20));
        txtCount_2_1.setMaximumSize (new Dimension(70, 20));
		pnlReaders.add (txtCount_2_1, "hidemode 3,cell 1 2");
		txtCount_2_1.setColumns (10);

		txtCount_2_2 = new JTextField ();
		txtCount_2_2.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		txtCount_2_2.setHorizontalAlignment (SwingConstants.CENTER);
		txtCount_2_2.setEditable (false);
		txtCount_2_2.setPreferredSize (new Dimension(70, 20));
		txtCount_2_2.setMinimumSize (new Dimension(70, 20));
		txtCount_2_2.setMaximumSize (new Dimension(70, 20));
		txtCount_2_2.setColumns (10);
		pnlReaders.add (txtCount_2_2, "hidemode 3,cell 2 2");

		txtCount_2_3 = new JTextField ();
		txtCount_2_3.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		txtCount_2_3.setHorizontalAlignment (SwingConstants.CENTER);
		txtCount_2_3.setEditable (false);
		txtCount_2_3.setPreferredSize (new Dimension(70, 20));
		txtCount_2_3.setMinimumSize (new Dimension(70, 20));
		txtCount_2_3.setMaximumSize (new Dimension(70, 20));
		txtCount_2_3.setColumns (10);
		pnlReaders.add (txtCount_2_3, "hidemode 3,cell 3 2");

        txtCount_2_4 = new JTextField ();
        txtCount_2_4.setFont (new Font("Segoe UI", Font.PLAIN, 12));
        txtCount_2_4.setHorizontalAlignment (SwingConstants.CENTER);
        txtCount_2_4.setEditable (false);
        txtCount_2_4.setMinimumSize (new Dimension(70, 20));
        txtCount_2_4.setMaximumSize (new Dimension(70, 20));
        txtCount_2_4.setPreferredSize (new Dimension(70, 20));
        txtCount_2_4.setColumns (10);
        pnlReaders.add (txtCount_2_4, "hidemode 3,cell 4 2");

        txtCount_3_1 = new JTextField ();
        txtCount_3_1.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		txtCount_3_1.setHorizontalAlignment (SwingConstants.CENTER);
		txtCount_3_1.setEditable (false);
		txtCount_3_1.setPreferredSize (new Dimension(70, 20));
		txtCount_3_1.setMinimumSize (new Dimension(70, 20));
		txtCount_3_1.setMaximumSize (new Dimension(70, 20));
		pnlReaders.add (txtCount_3_1, "hidemode 3,cell 1 3");
		txtCount_3_1.setColumns (10);

		txtCount_3_2 = new JTextField ();
        txtCount_3_2.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		txtCount_3_2.setHorizontalAlignment (SwingConstants.CENTER);
		txtCount_3_2.setEditable (false);
		txtCount_3_2.setPreferredSize (new Dimension(70, 20));
		txtCount_3_2.setMinimumSize (new Dimension(70, 20));
		txtCount_3_2.setMaximumSize (new Dimension(70, 20));
		txtCount_3_2.setColumns (10);
		pnlReaders.add (txtCount_3_2, "hidemode 3,cell 2 3");

		txtCount_3_3 = new JTextField ();
        txtCount_3_3.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		txtCount_3_3.setHorizontalAlignment (SwingConstants.CENTER);
		txtCount_3_3.setEditable (false);
		txtCount_3_3.setPreferredSize (new Dimension(70, 20));
		txtCount_3_3.setMinimumSize (new Dimension(70, 20));
		txtCount_3_3.setMaximumSize (new Dimension(70, 20));
		txtCount_3_3.setColumns (10);
		pnlReaders.add (txtCount_3_3, "hidemode 3,cell 3 3");

		txtCount_3_4 = new JTextField ();
		txtCount_3_4.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		txtCount_3_4.setHorizontalAlignment (SwingConstants.CENTER);
		txtCount_3_4.setEditable (false);
		txtCount_3_4.setMinimumSize (new Dimension(70, 20));
		txtCount_3_4.setMaximumSize (new Dimension(70, 20));
		txtCount_3_4.setPreferredSize (new Dimension(70, 20));
		txtCount_3_4.setColumns (10);
		pnlReaders.add (txtCount_3_4, "hidemode 3,cell 4 3");

		lblReader_4 = new JLabel ("Reader #4");
		lblReader_4.setPreferredSize (new Dimension(80, 14));
		lblReader_4.setMinimumSize (new Dimension(80, 14));
		lblReader_4.setMaximumSize (new Dimension(80, 14));
		lblReader_4.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		pnlReaders.add (lblReader_4, "cell 0 4");

		// The reader 4 widgets are created in a different order from readers 1 to 3, but the cell
		// constraints place them the same way: LED and count box share each antenna cell.
		lblStatus_4_1 = new JLabel ("");
		lblStatus_4_1.setIcon (new ImageIcon (RfidScanner.class.getResource ("/com/bravanix/rfidScanner/circle_green-16x16.png")));
		lblStatus_4_1.setPreferredSize (new Dimension(20, 14));
		lblStatus_4_1.setMinimumSize (new Dimension(20, 14));
		lblStatus_4_1.setMaximumSize (new Dimension(20, 14));
		pnlReaders.add (lblStatus_4_1, "flowx,hidemode 3,cell 1 4");

		txtCount_4_1 = new JTextField ();
		txtCount_4_1.setPreferredSize (new Dimension(70, 20));
		txtCount_4_1.setMinimumSize (new Dimension(70, 20));
		txtCount_4_1.setMaximumSize (new Dimension(70, 20));
		txtCount_4_1.setHorizontalAlignment (SwingConstants.CENTER);
		txtCount_4_1.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		txtCount_4_1.setEditable (false);
		txtCount_4_1.setColumns (10);
		pnlReaders.add (txtCount_4_1, "hidemode 3,cell 1 4");

		lblStatus_4_2 = new JLabel ("");
		lblStatus_4_2.setIcon (new ImageIcon (RfidScanner.class.getResource ("/com/bravanix/rfidScanner/circle_green-16x16.png")));
		lblStatus_4_2.setPreferredSize (new Dimension(20, 14));
		lblStatus_4_2.setMinimumSize (new Dimension(20, 14));
		lblStatus_4_2.setMaximumSize (new Dimension(20, 14));
		pnlReaders.add (lblStatus_4_2, "flowx,hidemode 3,cell 2 4");

		txtCount_4_2 = new JTextField ();
		txtCount_4_2.setPreferredSize (new Dimension(70, 20));
		txtCount_4_2.setMinimumSize (new Dimension(70, 20));
		txtCount_4_2.setMaximumSize (new Dimension(70, 20));
		txtCount_4_2.setHorizontalAlignment (SwingConstants.CENTER);
		txtCount_4_2.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		txtCount_4_2.setEditable (false);
		txtCount_4_2.setColumns (10);
		pnlReaders.add (txtCount_4_2, "hidemode 3,cell 2 4");

		lblStatus_4_3 = new JLabel ("");
		lblStatus_4_3.setIcon (new ImageIcon (RfidScanner.class.getResource ("/com/bravanix/rfidScanner/circle_green-16x16.png")));
		lblStatus_4_3.setPreferredSize (new Dimension(20, 14));
		lblStatus_4_3.setMinimumSize (new Dimension(20, 14));
		lblStatus_4_3.setMaximumSize (new Dimension(20, 14));
		pnlReaders.add (lblStatus_4_3, "flowx,hidemode 3,cell 3 4");

		txtCount_4_3 = new JTextField ();
		txtCount_4_3.setPreferredSize (new Dimension(70, 20));
		txtCount_4_3.setMinimumSize (new Dimension(70, 20));
		txtCount_4_3.setMaximumSize (new Dimension(70, 20));
		txtCount_4_3.setHorizontalAlignment (SwingConstants.CENTER);
		txtCount_4_3.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		txtCount_4_3.setEditable (false);
		txtCount_4_3.setColumns (10);
		pnlReaders.add (txtCount_4_3, "hidemode 3,cell 3 4");

		lblStatus_4_4 = new JLabel ("");
		lblStatus_4_4.setIcon (new ImageIcon (RfidScanner.class.getResource ("/com/bravanix/rfidScanner/circle_green-16x16.png")));
		lblStatus_4_4.setPreferredSize (new Dimension(20, 14));
		lblStatus_4_4.setMinimumSize (new Dimension(20, 14));
		lblStatus_4_4.setMaximumSize (new Dimension(20, 14));
		pnlReaders.add (lblStatus_4_4, "flowx,hidemode 3,cell 4 4");

		txtCount_4_4 = new JTextField ();
		txtCount_4_4.setPreferredSize (new Dimension(70, 20));
		txtCount_4_4.setMinimumSize (new Dimension(70, 20));
		txtCount_4_4.setMaximumSize (new Dimension(70, 20));
		txtCount_4_4.setHorizontalAlignment (SwingConstants.CENTER);
		txtCount_4_4.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		txtCount_4_4.setEditable (false);
		txtCount_4_4.setColumns (10);
		pnlReaders.add (txtCount_4_4, "hidemode 3,cell 4 4");

		// The tooltip's meanings match RefreshDisplay, which turns an equipment LED green while
		// any antenna mapped to that unit has a tag in range.
		pnlEquipment = new JPanel ();
		pnlEquipment.setToolTipText ("<html>Each LED indicator shows the status of the wash equipment.<br>" +
				"Red means non-operational.<br>" +
				"Yellow means operating but no tag information is being sent to it.<br>" +
				"Green means tag information is being sent to the wash equipment.<br>" +
				"Each box has a count of the number of tags seen so far today by the wash equipment.<br>" +
				"Reset to 0 at midnight or when the Clear button is clicked.</html>");
		pnlEquipment.setBorder (new TitledBorder (UIManager.getBorder ("TitledBorder.border"), "", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		
		// flowx on cell 0 2 lets this panel and the button panel added later to the same cell sit
		// side by side.
		contentPane.add (pnlEquipment, "flowx,cell 0 2,growy");
		// Column 0 holds the equipment name and column 1 its LED and count box; rows 0 to 2 are
		// equipment indexes 0 to 2.
		pnlEquipment.setLayout (new MigLayout ("",
                "[][130.00,center]",
                "[][][]"));

		// The placeholder text is replaced by the configured name, padded to 16 characters, in
		// setEquipFields.
		lblEqu_1 = new JLabel ("Equipment #1");
		lblEqu_1.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		pnlEquipment.add (lblEqu_1, "hidemode 3,cell 0 0");
		
		equStatus_1 = new JLabel ("");
		// Equipment LEDs start red; clear() switches the ones in use to yellow, and each running
		// pass sets them from the output's state.
		equStatus_1.setIcon (new ImageIcon (RfidScanner.class.getResource ("/com/bravanix/rfidScanner/circle_red-16x16.png")));
		equStatus_1.setPreferredSize (new Dimension(20, 14));
		equStatus_1.setMinimumSize (new Dimension(20, 14));
		equStatus_1.setMaximumSize (new Dimension(20, 14));
		pnlEquipment.add (equStatus_1, "flowx,hidemode 3,cell 1 0");
		
		equCount_1 = new JTextField ();
		equCount_1.setHorizontalAlignment (SwingConstants.CENTER);
		equCount_1.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		equCount_1.setEditable (false);
		equCount_1.setPreferredSize (new Dimension(70, 20));
		equCount_1.setMinimumSize (new Dimension(70, 20));
		equCount_1.setMaximumSize (new Dimension(70, 20));
		equCount_1.setColumns (10);
		pnlEquipment.add (equCount_1, "hidemode 3,cell 1 0");
		
		lblEqu_2 = new JLabel ("Equipment #2");
		lblEqu_2.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		pnlEquipment.add (lblEqu_2, "hidemode 3,cell 0 1");
		
		equStatus_2 = new JLabel ("");
		equStatus_2.setIcon (new ImageIcon (RfidScanner.class.getResource ("/com/bravanix/rfidScanner/circle_red-16x16.png")));
		equStatus_2.setPreferredSize (new Dimension(20, 14));
		equStatus_2.setMinimumSize (new Dimension(20, 14));
		equStatus_2.setMaximumSize (new Dimension(20, 14));
		pnlEquipment.add (equStatus_2, "flowx,hidemode 3,cell 1 1");
		
		equCount_2 = new JTextField ();
		equCount_2.setHorizontalAlignment (SwingConstants.CENTER);
		equCount_2.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		equCount_2.setEditable (false);
		equCount_2.setPreferredSize (new Dimension(70, 20));
		equCount_2.setMinimumSize (new Dimension(70, 20));
		equCount_2.setMaximumSize (new Dimension(70, 20));
		equCount_2.setColumns (10);
		pnlEquipment.add (equCount_2, "hidemode 3,cell 1 1");
		
		lblEqu_3 = new JLabel ("Equipment #3");
		lblEqu_3.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		pnlEquipment.add (lblEqu_3, "hidemode 3,cell 0 2");
		
		equStatus_3 = new JLabel ("");
		equStatus_3.setIcon (new ImageIcon (RfidScanner.class.getResource ("/com/bravanix/rfidScanner/circle_red-16x16.png")));
		equStatus_3.setPreferredSize (new Dimension(20, 14));
		equStatus_3.setMinimumSize (new Dimension(20, 14));
		equStatus_3.setMaximumSize (new Dimension(20, 14));
		pnlEquipment.add (equStatus_3, "flowx,hidemode 3,cell 1 2");
		
		equCount_3 = new JTextField ();
		equCount_3.setPreferredSize (new Dimension(70, 20));
		equCount_3.setMinimumSize (new Dimension(70, 20));
		equCount_3.setMaximumSize (new Dimension(70, 20));
		equCount_3.setHorizontalAlignment (SwingConstants.CENTER);
		equCount_3.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		equCount_3.setEditable (false);
		equCount_3.setColumns (10);
		pnlEquipment.add (equCount_3, "hidemode 3,cell 1 2");

		// The bottom bar has a wide growing status field in column 0 and the day, date and time
		// fields in column 1.
		JPanel pnlControl = new JPanel ();
		contentPane.add (pnlControl, "cell 0 3,grow");
		pnlControl.setLayout (new MigLayout ("",
                "[304.00][]",
                "[]"));

		txtStatus = new JTextField ();
		txtStatus.addMouseListener (new MouseAdapter () {
			@Override
			public void mouseClicked (MouseEvent event) {
				// A null text empties the field, and a null background makes it fall back to the
				// inherited colour, which removes any warning colour that was set.
				txtStatus.setText (null);
				txtStatus.setBackground (null);
			}
		});
		txtStatus.setEditable (false);
		txtStatus.setToolTipText ("<html>\r\n" +
				"Status bar.  Warnings, errors, or informative messages.<br>" +
				"Warnings and errors are red, informatives are green.<br>" +
				"Click status bar to clear text.</html>");
		txtStatus.setMaximumSize (new Dimension(Integer.MAX_VALUE, 20));
        txtStatus.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		pnlControl.add (txtStatus, "cell 0 0,growx");
		txtStatus.setColumns (10);

		// Day, date and time are written by updateTime, which runs on every clear() and on every
		// running pass of RefreshDisplay.
		txtDay = new JTextField ();
		txtDay.setEditable (false);
		txtDay.setPreferredSize (new Dimension(70, 20));
		txtDay.setMinimumSize (new Dimension(70, 20));
		txtDay.setMaximumSize (new Dimension(70, 20));
		txtDay.setHorizontalAlignment (SwingConstants.CENTER);
		txtDay.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		txtDay.setColumns (10);
		pnlControl.add (txtDay, "flowx,cell 1 0,alignx right");

		txtDate = new JTextField ();
		txtDate.setEditable (false);
		txtDate.setHorizontalAlignment (SwingConstants.CENTER);
		txtDate.setMaximumSize (new Dimension(120, 20));
		txtDate.setMinimumSize (new Dimension(120, 20));
		txtDate.setPreferredSize (new Dimension(120, 20));
        txtDate.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		txtDate.setColumns (10);
		pnlControl.add (txtDate, "cell 1 0,alignx right");

		txtTime = new JTextField ();
		txtTime.setEditable (false);
		txtTime.setPreferredSize (new Dimension(85, 20));
		txtTime.setMinimumSize (new Dimension(85, 20));
		txtTime.setMaximumSize (new Dimension(85, 20));
		txtTime.setHorizontalAlignment (SwingConstants.CENTER);
		txtTime.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		txtTime.setColumns (10);
		pnlControl.add (txtTime, "cell 1 0,alignx right");

		// The tag table shows one row per tag in range, filled from the top by RefreshDisplay.
		pnlTags = new JPanel ();
		pnlTags.setToolTipText ("<html>\r\n"
				+"Antenna number in range 1 to 4.\r\n" +
				 "</html>");
		pnlTags.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		pnlTags.setBorder (new TitledBorder (null, "", TitledBorder.LEADING, TitledBorder.TOP, null, null));

		contentPane.add (pnlTags, "cell 0 0,grow");
		// Seven centred columns. Row 0 holds the headings and rows 1 to 16 hold one tag each; the
		// long row-size list only adjusts vertical spacing.
		pnlTags.setLayout (new MigLayout ("",
                "[grow,center][grow,center][grow,center][grow,center][grow,center][grow,center][grow,center]",
                "[][7.00][4.00][1.00][-3.00][-7.00][][][1.00][4.00][12.00][12.00][11.00][][][grow][]"));

		// Column positions come from the cell constraints, not from the order of creation: 0
		// reader id, 1 antenna id, 2 account id, 3 RSSI, 4 first seen, 5 seen count, 6 tag id.
		JLabel lblTagId = new JLabel ("Tag ID");
		lblTagId.setToolTipText ("<html>\r\n"
				+"Identifier of the tag.  15 characters.  Burned in<br>\r\n" +
				"by the tag manufacturer.\r\n"+
			    "</html>");
		lblTagId.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		pnlTags.add (lblTagId, "cell 6 0");

		JLabel lblRssi = new JLabel ("RSSI");
		lblRssi.setToolTipText ("<html>\r\n"
				+"Received signal strength intensity.<br>\r\n" +
				"Ratio of received signal to transmitted<br>\r\n" +
				"signal in dB.  Always negative.\r\n"+
			    "</html>");
		lblRssi.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		pnlTags.add (lblRssi, "cell 3 0");

		JLabel lblReaderId = new JLabel ("Reader ID");
		lblReaderId.setToolTipText ("<html>\r\n"
				+"Reader number in range 1 to 3.\r\n" +
				 "</html>");
		lblReaderId.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		pnlTags.add (lblReaderId, "cell 0 0");

		JLabel lblAntennaId = new JLabel ("Antenna ID");
		lblAntennaId.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		pnlTags.add (lblAntennaId, "cell 1 0");

		JLabel lblSeenCount = new JLabel ("Seen Count");
		lblSeenCount.setToolTipText ("<html>\r\n"
				+"Count of the number of times<br>\r\n" +
				"the reader saw the tag.\r\n"+
			    "</html>");
		lblSeenCount.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		pnlTags.add (lblSeenCount, "cell 5 0");

		JLabel lblAccountId = new JLabel ("Account ID");
		lblAccountId.setToolTipText ("<html>\r\n" +
                                     "Account identifier.  8 digits.  Read<br>\r\n" +
				                     "from the tag user data memory.\r\n" +
                                     "</html>");
		lblAccountId.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		pnlTags.add (lblAccountId, "cell 2 0");

		JLabel lblFirstSeen = new JLabel ("First Seen");
		lblFirstSeen.setToolTipText ("<html>\r\n"
				+"Time of day the tag was first seen<br>\r\n" +
				"by the reader.\r\n"+
			    "</html>");
		lblFirstSeen.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		pnlTags.add (lblFirstSeen, "cell 4 0");

		// Row 1 of the tag table. Every field on row n has fixed, read-only sizing and hidemode 3
		// so setTagsInvisible can remove rows from the bottom, and each is filled only through the
		// index arrays.
		tagId_1 = new JTextField ();
		tagId_1.setHorizontalAlignment (SwingConstants.CENTER);
		tagId_1.setEditable (false);
		tagId_1.setMinimumSize (new Dimension(162, 20));
		tagId_1.setMaximumSize (new Dimension(162, 20));
		tagId_1.setPreferredSize (new Dimension(162, 20));
        tagId_1.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		pnlTags.add (tagId_1, "hidemode 3,cell 6 1,growx");
		tagId_1.setColumns (10);

		rssi_1 = new JTextField ();
		rssi_1.setHorizontalAlignment (SwingConstants.CENTER);
		rssi_1.setEditable (false);
        rssi_1.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		rssi_1.setMinimumSize (new Dimension(35, 20));
		rssi_1.setMaximumSize (new Dimension(35, 20));
		rssi_1.setPreferredSize (new Dimension(35, 20));
		pnlTags.add (rssi_1, "hidemode 3,cell 3 1,growx");
		rssi_1.setColumns (10);

		readId_1 = new JTextField ();
		readId_1.setHorizontalAlignment (SwingConstants.CENTER);
		readId_1.setEditable (false);
        readId_1.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		readId_1.setPreferredSize (new Dimension(65, 20));
		readId_1.setMinimumSize (new Dimension(65, 20));
		readId_1.setMaximumSize (new Dimension(65, 20));
		readId_1.setColumns (10);
		pnlTags.add (readId_1, "hidemode 3,cell 0 1,growx");

		antId_1 = new JTextField ();
		antId_1.setHorizontalAlignment (SwingConstants.CENTER);
		antId_1.setEditable (false);
        antId_1.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		antId_1.setPreferredSize (new Dimension(70, 20));
		antId_1.setMinimumSize (new Dimension(70, 20));
		antId_1.setMaximumSize (new Dimension(70, 20));
		antId_1.setColumns (10);
		pnlTags.add (antId_1, "hidemode 3,cell 1 1,growx");
		
		count_1 = new JTextField ();
		count_1.setHorizontalAlignment (SwingConstants.CENTER);
		count_1.setEditable (false);
        count_1.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		count_1.setPreferredSize (new Dimension(70, 20));
		count_1.setMinimumSize (new Dimension(70, 20));
		count_1.setMaximumSize (new Dimension(70, 20));
		count_1.setColumns (10);
		pnlTags.add (count_1, "hidemode 3,cell 5 1,growx");
		
		accId_1 = new JTextField ();
		accId_1.setHorizontalAlignment (SwingConstants.CENTER);
		accId_1.setEditable (false);
        accId_1.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		accId_1.setPreferredSize (new Dimension(70, 20));
		accId_1.setMinimumSize (new Dimension(70, 20));
		accId_1.setMaximumSize (new Dimension(70, 20));
		accId_1.setColumns (10);
		pnlTags.add (accId_1, "hidemode 3,cell 2 1,growx");
        
		first_1 = new JTextField ();
        first_1.setHorizontalAlignment (SwingConstants.CENTER);
        first_1.setEditable (false);
        first_1.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		first_1.setPreferredSize (new Dimension(60, 20));
		first_1.setMinimumSize (new Dimension(60, 20));
		first_1.setMaximumSize (new Dimension(60, 20));
        first_1.setColumns (10);
        pnlTags.add (first_1, "hidemode 3,cell 4 1,growx");

		tagId_2 = new JTextField ();
		tagId_2.setHorizontalAlignment (SwingConstants.CENTER);
		tagId_2.setEditable (false);
		tagId_2.setPreferredSize (new Dimension(162, 20));
		tagId_2.setMinimumSize (new Dimension(162, 20));
		tagId_2.setMaximumSize (new Dimension(162, 20));
        tagId_2.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		tagId_2.setColumns (10);
		pnlTags.add (tagId_2, "hidemode 3,cell 6 2,growx");

		rssi_2 = new JTextField ();
		rssi_2.setHorizontalAlignment (SwingConstants.CENTER);
		rssi_2.setEditable (false);
        rssi_2.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		rssi_2.setPreferredSize (new Dimension(35, 20));
		rssi_2.setMinimumSize (new Dimension(35, 20));
		rssi_2.setMaximumSize (new Dimension(35, 20));
		rssi_2.setColumns (10);
		pnlTags.add (rssi_2, "hidemode 3,cell 3 2,growx");

		readId_2 = new JTextField ();
		readId_2.setHorizontalAlignment (SwingConstants.CENTER);
		readId_2.setEditable (false);
        readId_2.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		readId_2.setPreferredSize (new Dimension(65, 20));
		readId_2.setMinimumSize (new Dimension(65, 20));
		readId_2.setMaximumSize (new Dimension(65, 20));
		readId_2.setColumns (10);
		pnlTags.add (readId_2, "hidemode 3,cell 0 2,growx");

		antId_2 = new JTextField ();
		antId_2.setHorizontalAlignment (SwingConstants.CENTER);
		antId_2.setEditable (false);
        antId_2.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		antId_2.setPreferredSize (new Dimension(70, 20));
		antId_2.setMinimumSize (new Dimension(70, 20));
		antId_2.setMaximumSize (new Dimension(70, 20));
		antId_2.setColumns (10);
		pnlTags.add (antId_2, "hidemode 3,cell 1 2,growx");
		
		count_2 = new JTextField ();
		count_2.setHorizontalAlignment (SwingConstants.CENTER);
		count_2.setEditable (false);
        count_2.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		count_2.setPreferredSize (new Dimension(70, 20));
		count_2.setMinimumSize (new Dimension(70, 20));
		count_2.setMaximumSize (new Dimension(70, 20));
		count_2.setColumns (10);
		pnlTags.add (count_2, "hidemode 3,cell 5 2,growx");
		
		accId_2 = new JTextField ();
		accId_2.setHorizontalAlignment (SwingConstants.CENTER);
		accId_2.setEditable (false);
        accId_2.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		accId_2.setPreferredSize (new Dimension(70, 20));
		accId_2.setMinimumSize (new Dimension(70, 20));
		accId_2.setMaximumSize (new Dimension(70, 20));
		accId_2.setColumns (10);
		pnlTags.add (accId_2, "hidemode 3,cell 2 2,growx");
		
		first_2 = new JTextField ();
        first_2.setHorizontalAlignment (SwingConstants.CENTER);
        first_2.setEditable (false);
        first_2.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		first_2.setPreferredSize (new Dimension(60, 20));
		first_2.setMinimumSize (new Dimension(60, 20));
		first_2.setMaximumSize (new Dimension(60, 20));
        first_2.setColumns (10);
        pnlTags.add (first_2, "hidemode 3,cell 4 2,growx");
        
		tagId_3 = new JTextField ();
		tagId_3.setHorizontalAlignment (SwingConstants.CENTER);
		tagId_3.setEditable (false);
		tagId_3.setPreferredSize (new Dimension(162, 20));
		tagId_3.setMinimumSize (new Dimension(162, 20));
		tagId_3.setMaximumSize (new Dimension(162, 20));
		tagId_3.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		tagId_3.setColumns (10);
		pnlTags.add (tagId_3, "hidemode 3,cell 6 3,growx");

		rssi_3 = new JTextField ();
		rssi_3.setHorizontalAlignment (SwingConstants.CENTER);
		rssi_3.setEditable (false);
		rssi_3.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		rssi_3.setPreferredSize (new Dimension(35, 20));
		rssi_3.setMinimumSize (new Dimension(35, 20));
		rssi_3.setMaximumSize (new Dimension(35, 20));
		rssi_3.setColumns (10);
		pnlTags.add (rssi_3, "hidemode 3,cell 3 3,growx");

		readId_3 = new JTextField ();
		readId_3.setHorizontalAlignment (SwingConstants.CENTER);
		readId_3.setEditable (false);
		readId_3.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		readId_3.setPreferredSize (new Dimension(65, 20));
		readId_3.setMinimumSize (new Dimension(65, 20));
		readId_3.setMaximumSize (new Dimension(65, 20));
		readId_3.setColumns (10);
		pnlTags.add (readId_3, "hidemode 3,cell 0 3,growx");

		antId_3 = new JTextField ();
		antId_3.setHorizontalAlignment (SwingConstants.CENTER);
		antId_3.setEditable (false);
		antId_3.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		antId_3.setPreferredSize (new Dimension(70, 20));
		antId_3.setMinimumSize (new Dimension(70, 20));
		antId_3.setMaximumSize (new Dimension(70, 20));
		antId_3.setColumns (10);
		pnlTags.add (antId_3, "hidemode 3,cell 1 3,growx");
		
		count_3 = new JTextField ();
		count_3.setHorizontalAlignment (SwingConstants.CENTER);
		count_3.setEditable (false);
        count_3.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		count_3.setPreferredSize (new Dimension(70, 20));
		count_3.setMinimumSize (new Dimension(70, 20));
		count_3.setMaximumSize (new Dimension(70, 20));
		count_3.setColumns (10);
		pnlTags.add (count_3, "hidemode 3,cell 5 3,growx");
		
		accId_3 = new JTextField ();
		accId_3.setHorizontalAlignment (SwingConstants.CENTER);
		accId_3.setEditable (false);
        accId_3.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		accId_3.setPreferredSize (new Dimension(70, 20));
		accId_3.setMinimumSize (new Dimension(70, 20));
		accId_3.setMaximumSize (new Dimension(70, 20));
		accId_3.setColumns (10);
		pnlTags.add (accId_3, "hidemode 3,cell 2 3,growx");
		
		first_3 = new JTextField ();
        first_3.setHorizontalAlignment (SwingConstants.CENTER);
        first_3.setEditable (false);
        first_3.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		first_3.setPreferredSize (new Dimension(60, 20));
		first_3.setMinimumSize (new Dimension(60, 20));
		first_3.setMaximumSize (new Dimension(60, 20));
        first_3.setColumns (10);
        pnlTags.add (first_3, "hidemode 3,cell 4 3,growx");
        
		tagId_4 = new JTextField ();
		tagId_4.setHorizontalAlignment (SwingConstants.CENTER);
		tagId_4.setEditable (false);
		tagId_4.setPreferredSize (new Dimension(162, 20));
		tagId_4.setMinimumSize (new Dimension(162, 20));
		tagId_4.setMaximumSize (new Dimension(162, 20));
		tagId_4.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		tagId_4.setColumns (10);
		pnlTags.add (tagId_4, "hidemode 3,cell 6 4,growx");

		rssi_4 = new JTextField ();
		rssi_4.setHorizontalAlignment (SwingConstants.CENTER);
		rssi_4.setEditable (false);
		rssi_4.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		rssi_4.setPreferredSize (new Dimension(35, 20));
		rssi_4.setMinimumSize (new Dimension(35, 20));
		rssi_4.setMaximumSize (new Dimension(35, 20));
		rssi_4.setColumns (10);
		pnlTags.add (rssi_4, "hidemode 3,cell 3 4,growx");

		readId_4 = new JTextField ();
		readId_4.setHorizontalAlignment (SwingConstants.CENTER);
		readId_4.setEditable (false);
		readId_4.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		readId_4.setPreferredSize (new Dimension(65, 20));
		readId_4.setMinimumSize (new Dimension(65, 20));
		readId_4.setMaximumSize (new Dimension(65, 20));
		readId_4.setColumns (10);
		pnlTags.add (readId_4, "hidemode 3,cell 0 4,growx");

		antId_4 = new JTextField ();
		antId_4.setHorizontalAlignment (SwingConstants.CENTER);
		antId_4.setEditable (false);
		antId_4.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		antId_4.setPreferredSize (new Dimension(70, 20));
		antId_4.setMinimumSize (new Dimension(70, 20));
		antId_4.setMaximumSize (new Dimension(70, 20));
		antId_4.setColumns (10);
		pnlTags.add (antId_4, "hidemode 3,cell 1 4,growx");
		
		count_4 = new JTextField ();
		count_4.setHorizontalAlignment (SwingConstants.CENTER);
		count_4.setEditable (false);
        count_4.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		count_4.setPreferredSize (new Dimension(70, 20));
		count_4.setMinimumSize (new Dimension(70, 20));
		count_4.setMaximumSize (new Dimension(70, 20));
		count_4.setColumns (10);
		pnlTags.add (count_4, "hidemode 3,cell 5 4,growx");
		
		accId_4 = new JTextField ();
		accId_4.setHorizontalAlignment (SwingConstants.CENTER);
		accId_4.setEditable (false);
        accId_4.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		accId_4.setPreferredSize (new Dimension(70, 20));
		accId_4.setMinimumSize (new Dimension(70, 20));
		accId_4.setMaximumSize (new Dimension(70, 20));
		accId_4.setColumns (10);
		pnlTags.add (accId_4, "hidemode 3,cell 2 4,growx");
		
		first_4 = new JTextField ();
        first_4.setHorizontalAlignment (SwingConstants.CENTER);
        first_4.setEditable (false);
        first_4.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		first_4.setPreferredSize (new Dimension(60, 20));
		first_4.setMinimumSize (new Dimension(60, 20));
		first_4.setMaximumSize (new Dimension(60, 20));
        first_4.setColumns (10);
        pnlTags.add (first_4, "hidemode 3,cell 4 4,growx");
        
		tagId_5 = new JTextField ();
		tagId_5.setHorizontalAlignment (SwingConstants.CENTER);
		tagId_5.setEditable (false);
		tagId_5.setPreferredSize (new Dimension(162, 20));
		tagId_5.setMinimumSize (new Dimension(162, 20));
		tagId_5.setMaximumSize (new Dimension(162, 20));
		tagId_5.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		tagId_5.setColumns (10);
		pnlTags.add (tagId_5, "hidemode 3,cell 6 5,growx");

		rssi_5 = new JTextField ();
		rssi_5.setHorizontalAlignment (SwingConstants.CENTER);
		rssi_5.setEditable (false);
		rssi_5.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		rssi_5.setPreferredSize (new Dimension(35, 20));
		rssi_5.setMinimumSize (new Dimension(35, 20));
		rssi_5.setMaximumSize (new Dimension(35, 20));
		rssi_5.setColumns (10);
		pnlTags.add (rssi_5, "hidemode 3,cell 3 5,growx");

		readId_5 = new JTextField ();
		readId_5.setHorizontalAlignment (SwingConstants.CENTER);
		readId_5.setEditable (false);
		readId_5.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		readId_5.setPreferredSize (new Dimension(65, 20));
		readId_5.setMinimumSize (new Dimension(65, 20));
		readId_5.setMaximumSize (new Dimension(65, 20));
		readId_5.setColumns (10);
		pnlTags.add (readId_5, "hidemode 3,cell 0 5,growx");

		antId_5 = new JTextField ();
		antId_5.setHorizontalAlignment (SwingConstants.CENTER);
		antId_5.setEditable (false);
		antId_5.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		antId_5.setPreferredSize (new Dimension(70, 20));
		antId_5.setMinimumSize (new Dimension(70, 20));
		antId_5.setMaximumSize (new Dimension(70, 20));
		antId_5.setColumns (10);
		pnlTags.add (antId_5, "hidemode 3,cell 1 5,growx");
		
		count_5 = new JTextField ();
		count_5.setHorizontalAlignment (SwingConstants.CENTER);
		count_5.setEditable (false);
        count_5.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		count_5.setPreferredSize (new Dimension(70, 20));
		count_5.setMinimumSize (new Dimension(70, 20));
		count_5.setMaximumSize (new Dimension(70, 20));
		count_5.setColumns (10);
		pnlTags.add (count_5, "hidemode 3,cell 5 5,growx");
		
		accId_5 = new JTextField ();
		accId_5.setHorizontalAlignment (SwingConstants.CENTER);
		accId_5.setEditable (false);
        accId_5.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		accId_5.setPreferredSize (new Dimension(70, 20));
		accId_5.setMinimumSize (new Dimension(70, 20));
		accId_5.setMaximumSize (new Dimension(70, 20));
		accId_5.setColumns (10);
		pnlTags.add (accId_5, "hidemode 3,cell 2 5,growx");
		
		first_5 = new JTextField ();
        first_5.setHorizontalAlignment (SwingConstants.CENTER);
        first_5.setEditable (false);
        first_5.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		first_5.setPreferredSize (new Dimension(60, 20));
		first_5.setMinimumSize (new Dimension(60, 20));
		first_5.setMaximumSize (new Dimension(60, 20));
        first_5.setColumns (10);
        pnlTags.add (first_5, "hidemode 3,cell 4 5,growx");
        
		tagId_6 = new JTextField ();
		tagId_6.setHorizontalAlignment (SwingConstants.CENTER);
		tagId_6.setEditable (false);
		tagId_6.setPreferredSize (new Dimension(162, 20));
		tagId_6.setMinimumSize (new Dimension(162, 20));
		tagId_6.setMaximumSize (new Dimension(162, 20));
		tagId_6.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		tagId_6.setColumns (10);
		pnlTags.add (tagId_6, "hidemode 3,cell 6 6,growx");

		rssi_6 = new JTextField ();
		rssi_6.setHorizontalAlignment (SwingConstants.CENTER);
		rssi_6.setEditable (false);
		rssi_6.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		rssi_6.setPreferredSize (new Dimension(35, 20));
		rssi_6.setMinimumSize (new Dimension(35, 20));
		rssi_6.setMaximumSize (new Dimension(35, 20));
		rssi_6.setColumns (10);
		pnlTags.add (rssi_6, "hidemode 3,cell 3 6,growx");

		readId_6 = new JTextField ();
		readId_6.setHorizontalAlignment (SwingConstants.CENTER);
		readId_6.setEditable (false);
		readId_6.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		readId_6.setPreferredSize (new Dimension(65, 20));
		readId_6.setMinimumSize (new Dimension(65, 20));
		readId_6.setMaximumSize (new Dimension(65, 20));
		readId_6.setColumns (10);
		pnlTags.add (readId_6, "hidemode 3,cell 0 6,growx");

		antId_6 = new JTextField ();
		antId_6.setHorizontalAlignment (SwingConstants.CENTER);
		antId_6.setEditable (false);
		antId_6.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		antId_6.setPreferredSize (new Dimension(70, 20));
		antId_6.setMinimumSize (new Dimension(70, 20));
		antId_6.setMaximumSize (new Dimension(70, 20));
		antId_6.setColumns (10);
		pnlTags.add (antId_6, "hidemode 3,cell 1 6,growx");
		
		count_6 = new JTextField ();
		count_6.setHorizontalAlignment (SwingConstants.CENTER);
		count_6.setEditable (false);
        count_6.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		count_6.setPreferredSize (new Dimension(70, 20));
		count_6.setMinimumSize (new Dimension(70, 20));
		count_6.setMaximumSize (new Dimension(70, 20));
		count_6.setColumns (10);
		pnlTags.add (count_6, "hidemode 3,cell 5 6,growx");
		
		accId_6 = new JTextField ();
		accId_6.setHorizontalAlignment (SwingConstants.CENTER);
		accId_6.setEditable (false);
        accId_6.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		accId_6.setPreferredSize (new Dimension(70, 20));
		accId_6.setMinimumSize (new Dimension(70, 20));
		accId_6.setMaximumSize (new Dimension(70, 20));
		accId_6.setColumns (10);
		pnlTags.add (accId_6, "hidemode 3,cell 2 6,growx");
		
		first_6 = new JTextField ();
        first_6.setHorizontalAlignment (SwingConstants.CENTER);
        first_6.setEditable (false);
        first_6.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		first_6.setPreferredSize (new Dimension(60, 20));
		first_6.setMinimumSize (new Dimension(60, 20));
		first_6.setMaximumSize (new Dimension(60, 20));
        first_6.setColumns (10);
        pnlTags.add (first_6, "hidemode 3,cell 4 6,growx");
        
		tagId_7 = new JTextField ();
		tagId_7.setHorizontalAlignment (SwingConstants.CENTER);
		tagId_7.setEditable (false);
		tagId_7.setPreferredSize (new Dimension(162, 20));
		tagId_7.setMinimumSize (new Dimension(162, 20));
		tagId_7.setMaximumSize (new Dimension(162, 20));
		tagId_7.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		tagId_7.setColumns (10);
		pnlTags.add (tagId_7, "hidemode 3,cell 6 7,growx");

		rssi_7 = new JTextField ();
		rssi_7.setHorizontalAlignment (SwingConstants.CENTER);
		rssi_7.setEditable (false);
		rssi_7.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		rssi_7.setPreferredSize (new Dimension(35, 20));
		rssi_7.setMinimumSize (new Dimension(35, 20));
		rssi_7.setMaximumSize (new Dimension(35, 20));
		rssi_7.setColumns (10);
		pnlTags.add (rssi_7, "hidemode 3,cell 3 7,growx");

		readId_7 = new JTextField ();
		readId_7.setHorizontalAlignment (SwingConstants.CENTER);
		readId_7.setEditable (false);
		readId_7.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		readId_7.setPreferredSize (new Dimension(65, 20));
		readId_7.setMinimumSize (new Dimension(65, 20));
		readId_7.setMaximumSize (new Dimension(65, 20));
		readId_7.setColumns (10);
		pnlTags.add (readId_7, "hidemode 3,cell 0 7,growx");

		antId_7 = new JTextField ();
		antId_7.setHorizontalAlignment (SwingConstants.CENTER);
		antId_7.setEditable (false);
		antId_7.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		antId_7.setPreferredSize (new Dimension(70, 20));
		antId_7.setMinimumSize (new Dimension(70, 20));
		antId_7.setMaximumSize (new Dimension(70, 20));
		antId_7.setColumns (10);
		pnlTags.add (antId_7, "hidemode 3,cell 1 7,growx");
		
		count_7 = new JTextField ();
		count_7.setHorizontalAlignment (SwingConstants.CENTER);
		count_7.setEditable (false);
        count_7.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		count_7.setPreferredSize (new Dimension(70, 20));
		count_7.setMinimumSize (new Dimension(70, 20));
		count_7.setMaximumSize (new Dimension(70, 20));
		count_7.setColumns (10);
		pnlTags.add (count_7, "hidemode 3,cell 5 7,growx");
		
		accId_7 = new JTextField ();
		accId_7.setHorizontalAlignment (SwingConstants.CENTER);
		accId_7.setEditable (false);
        accId_7.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		accId_7.setPreferredSize (new Dimension(70, 20));
		accId_7.setMinimumSize (new Dimension(70, 20));
		accId_7.setMaximumSize (new Dimension(70, 20));
		accId_7.setColumns (10);
		pnlTags.add (accId_7, "hidemode 3,cell 2 7,growx");
		
		first_7 = new JTextField ();
        first_7.setHorizontalAlignment (SwingConstants.CENTER);
        first_7.setEditable (false);
        first_7.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		first_7.setPreferredSize (new Dimension(60, 20));
		first_7.setMinimumSize (new Dimension(60, 20));
		first_7.setMaximumSize (new Dimension(60, 20));
        first_7.setColumns (10);
        pnlTags.add (first_7, "hidemode 3,cell 4 7,growx");
        
		tagId_8 = new JTextField ();
		tagId_8.setHorizontalAlignment (SwingConstants.CENTER);
		tagId_8.setEditable (false);
		tagId_8.setPreferredSize (new Dimension(162, 20));
		tagId_8.setMinimumSize (new Dimension(162, 20));
		tagId_8.setMaximumSize (new Dimension(162, 20));
		tagId_8.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		tagId_8.setColumns (10);
		pnlTags.add (tagId_8, "hidemode 3,cell 6 8,growx");

		rssi_8 = new JTextField ();
		rssi_8.setHorizontalAlignment (SwingConstants.CENTER);
		rssi_8.setEditable (false);
		rssi_8.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		rssi_8.setPreferredSize (new Dimension(35, 20));
		rssi_8.setMinimumSize (new Dimension(35, 20));
		rssi_8.setMaximumSize (new Dimension(35, 20));
		rssi_8.setColumns (10);
		pnlTags.add (rssi_8, "hidemode 3,cell 3 8,growx");

		readId_8 = new JTextField ();
		readId_8.setHorizontalAlignment (SwingConstants.CENTER);
		readId_8.setEditable (false);
		readId_8.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		readId_8.setPreferredSize (new Dimension(65, 20));
		readId_8.setMinimumSize (new Dimension(65, 20));
		readId_8.setMaximumSize (new Dimension(65, 20));
		readId_8.setColumns (10);
		pnlTags.add (readId_8, "hidemode 3,cell 0 8,growx");

		antId_8 = new JTextField ();
		antId_8.setHorizontalAlignment (SwingConstants.CENTER);
		antId_8.setEditable (false);
		antId_8.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		antId_8.setPreferredSize (new Dimension(70, 20));
		antId_8.setMinimumSize (new Dimension(70, 20));
		antId_8.setMaximumSize (new Dimension(70, 20));
		antId_8.setColumns (10);
		pnlTags.add (antId_8, "hidemode 3,cell 1 8,growx");
		
		count_8 = new JTextField ();
		count_8.setHorizontalAlignment (SwingConstants.CENTER);
		count_8.setEditable (false);
        count_8.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		count_8.setPreferredSize (new Dimension(70, 20));
		count_8.setMinimumSize (new Dimension(70, 20));
		count_8.setMaximumSize (new Dimension(70, 20));
		count_8.setColumns (10);
		pnlTags.add (count_8, "hidemode 3,cell 5 8,growx");
		
		accId_8 = new JTextField ();
		accId_8.setHorizontalAlignment (SwingConstants.CENTER);
		accId_8.setEditable (false);
        accId_8.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		accId_8.setPreferredSize (new Dimension(70, 20));
		accId_8.setMinimumSize (new Dimension(70, 20));
		accId_8.setMaximumSize (new Dimension(70, 20));
		accId_8.setColumns (10);
		pnlTags.add (accId_8, "hidemode 3,cell 2 8,growx");
		
		first_8 = new JTextField ();
        first_8.setHorizontalAlignment (SwingConstants.CENTER);
        first_8.setEditable (false);
        first_8.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		first_8.setPreferredSize (new Dimension(60, 20));
		first_8.setMinimumSize (new Dimension(60, 20));
		first_8.setMaximumSize (new Dimension(60, 20));
        first_8.setColumns (10);
        pnlTags.add (first_8, "hidemode 3,cell 4 8,growx");
        
		tagId_9 = new JTextField ();
		tagId_9.setHorizontalAlignment (SwingConstants.CENTER);
		tagId_9.setEditable (false);
		tagId_9.setPreferredSize (new Dimension(162, 20));
		tagId_9.setMinimumSize (new Dimension(162, 20));
		tagId_9.setMaximumSize (new Dimension(162, 20));
		tagId_9.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		tagId_9.setColumns (10);
		pnlTags.add (tagId_9, "hidemode 3,cell 6 9,growx");

		rssi_9 = new JTextField ();
		rssi_9.setHorizontalAlignment (SwingConstants.CENTER);
		rssi_9.setEditable (false);
		rssi_9.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		rssi_9.setPreferredSize (new Dimension(35, 20));
		rssi_9.setMinimumSize (new Dimension(35, 20));
		rssi_9.setMaximumSize (new Dimension(35, 20));
		rssi_9.setColumns (10);
		pnlTags.add (rssi_9, "hidemode 3,cell 3 9,growx");

		readId_9 = new JTextField ();
		readId_9.setHorizontalAlignment (SwingConstants.CENTER);
		readId_9.setEditable (false);
		readId_9.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		readId_9.setPreferredSize (new Dimension(65, 20));
		readId_9.setMinimumSize (new Dimension(65, 20));
		readId_9.setMaximumSize (new Dimension(65, 20));
		readId_9.setColumns (10);
		pnlTags.add (readId_9, "hidemode 3,cell 0 9,growx");

		antId_9 = new JTextField ();
		antId_9.setHorizontalAlignment (SwingConstants.CENTER);
		antId_9.setEditable (false);
		antId_9.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		antId_9.setPreferredSize (new Dimension(70, 20));
		antId_9.setMinimumSize (new Dimension(70, 20));
		antId_9.setMaximumSize (new Dimension(70, 20));
		antId_9.setColumns (10);
		pnlTags.add (antId_9, "hidemode 3,cell 1 9,growx");
		
		count_9 = new JTextField ();
		count_9.setHorizontalAlignment (SwingConstants.CENTER);
		count_9.setEditable (false);
        count_9.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		count_9.setPreferredSize (new Dimension(70, 20));
		count_9.setMinimumSize (new Dimension(70, 20));
		count_9.setMaximumSize (new Dimension(70, 20));
		count_9.setColumns (10);
		pnlTags.add (count_9, "hidemode 3,cell 5 9,growx");
		
		accId_9 = new JTextField ();
		accId_9.setHorizontalAlignment (SwingConstants.CENTER);
		accId_9.setEditable (false);
        accId_9.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		accId_9.setPreferredSize (new Dimension(70, 20));
		accId_9.setMinimumSize (new Dimension(70, 20));
		accId_9.setMaximumSize (new Dimension(70, 20));
		accId_9.setColumns (10);
		pnlTags.add (accId_9, "hidemode 3,cell 2 9,growx");
		
		first_9 = new JTextField ();
        first_9.setHorizontalAlignment (SwingConstants.CENTER);
        first_9.setEditable (false);
        first_9.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		first_9.setPreferredSize (new Dimension(60, 20));
		first_9.setMinimumSize (new Dimension(60, 20));
		first_9.setMaximumSize (new Dimension(60, 20));
        first_9.setColumns (10);
        pnlTags.add (first_9, "hidemode 3,cell 4 9,growx");
        
		tagId_10 = new JTextField ();
		tagId_10.setHorizontalAlignment (SwingConstants.CENTER);
		tagId_10.setEditable (false);
		tagId_10.setPreferredSize (new Dimension(162, 20));
		tagId_10.setMinimumSize (new Dimension(162, 20));
		tagId_10.setMaximumSize (new Dimension(162, 20));
		tagId_10.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		tagId_10.setColumns (10);
		pnlTags.add (tagId_10, "hidemode 3,cell 6 10,growx");

		rssi_10 = new JTextField ();
		rssi_10.setHorizontalAlignment (SwingConstants.CENTER);
		rssi_10.setEditable (false);
		rssi_10.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		rssi_10.setPreferredSize (new Dimension(35, 20));
		rssi_10.setMinimumSize (new Dimension(35, 20));
		rssi_10.setMaximumSize (new Dimension(35, 20));
		rssi_10.setColumns (10);
		pnlTags.add (rssi_10, "hidemode 3,cell 3 10,growx");

		readId_10 = new JTextField ();
		readId_10.setHorizontalAlignment (SwingConstants.CENTER);
		readId_10.setEditable (false);
		readId_10.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		readId_10.setPreferredSize (new Dimension(65, 20));
		readId_10.setMinimumSize (new Dimension(65, 20));
		readId_10.setMaximumSize (new Dimension(65, 20));
		readId_10.setColumns (10);
		pnlTags.add (readId_10, "hidemode 3,cell 0 10,growx");

		antId_10 = new JTextField ();
		antId_10.setHorizontalAlignment (SwingConstants.CENTER);
		antId_10.setEditable (false);
		antId_10.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		antId_10.setPreferredSize (new Dimension(70, 20));
		antId_10.setMinimumSize (new Dimension(70, 20));
		antId_10.setMaximumSize (new Dimension(70, 20));
		antId_10.setColumns (10);
		pnlTags.add (antId_10, "hidemode 3,cell 1 10,growx");
		
		count_10 = new JTextField ();
		count_10.setHorizontalAlignment (SwingConstants.CENTER);
		count_10.setEditable (false);
        count_10.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		count_10.setPreferredSize (new Dimension(70, 20));
		count_10.setMinimumSize (new Dimension(70, 20));
		count_10.setMaximumSize (new Dimension(70, 20));
		count_10.setColumns (10);
		pnlTags.add (count_10, "hidemode 3,cell 5 10,growx");
		
		accId_10 = new JTextField ();
		accId_10.setHorizontalAlignment (SwingConstants.CENTER);
		accId_10.setEditable (false);
        accId_10.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		accId_10.setPreferredSize (new Dimension(70, 20));
		accId_10.setMinimumSize (new Dimension(70, 20));
		accId_10.setMaximumSize (new Dimension(70, 20));
		accId_10.setColumns (10);
		pnlTags.add (accId_10, "hidemode 3,cell 2 10,growx");
		
		first_10 = new JTextField ();
        first_10.setHorizontalAlignment (SwingConstants.CENTER);
        first_10.setEditable (false);
        first_10.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		first_10.setPreferredSize (new Dimension(60, 20));
		first_10.setMinimumSize (new Dimension(60, 20));
		first_10.setMaximumSize (new Dimension(60, 20));
        first_10.setColumns (10);
        pnlTags.add (first_10, "hidemode 3,cell 4 10,growx");
        
		tagId_11 = new JTextField ();
		tagId_11.setHorizontalAlignment (SwingConstants.CENTER);
		tagId_11.setEditable (false);
		tagId_11.setPreferredSize (new Dimension(162, 20));
		tagId_11.setMinimumSize (new Dimension(162, 20));
		tagId_11.setMaximumSize (new Dimension(162, 20));
		tagId_11.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		tagId_11.setColumns (10);
		pnlTags.add (tagId_11, "hidemode 3,cell 6 11,growx");

		rssi_11 = new JTextField ();
		rssi_11.setHorizontalAlignment (SwingConstants.CENTER);
		rssi_11.setEditable (false);
		rssi_11.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		rssi_11.setPreferredSize (new Dimension(35, 20));
		rssi_11.setMinimumSize (new Dimension(35, 20));
		rssi_11.setMaximumSize (new Dimension(35, 20));
		rssi_11.setColumns (10);
		pnlTags.add (rssi_11, "hidemode 3,cell 3 11,growx");

		readId_11 = new JTextField ();
		readId_11.setHorizontalAlignment (SwingConstants.CENTER);
		readId_11.setEditable (false);
		readId_11.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		readId_11.setPreferredSize (new Dimension(65, 20));
		readId_11.setMinimumSize (new Dimension(65, 20));
		readId_11.setMaximumSize (new Dimension(65, 20));
		readId_11.setColumns (10);
		pnlTags.add (readId_11, "hidemode 3,cell 0 11,growx");

		antId_11 = new JTextField ();
		antId_11.setHorizontalAlignment (SwingConstants.CENTER);
		antId_11.setEditable (false);
		antId_11.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		antId_11.setPreferredSize (new Dimension(70, 20));
		antId_11.setMinimumSize (new Dimension(70, 20));
		antId_11.setMaximumSize (new Dimension(70, 20));
		antId_11.setColumns (10);
		pnlTags.add (antId_11, "hidemode 3,cell 1 11,growx");
		
		count_11 = new JTextField ();
		count_11.setHorizontalAlignment (SwingConstants.CENTER);
		count_11.setEditable (false);
        count_11.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		count_11.setPreferredSize (new Dimension(70, 20));
		count_11.setMinimumSize (new Dimension(70, 20));
		count_11.setMaximumSize (new Dimension(70, 20));
		count_11.setColumns (10);
		pnlTags.add (count_11, "hidemode 3,cell 5 11,growx");
		
		accId_11 = new JTextField ();
		accId_11.setHorizontalAlignment (SwingConstants.CENTER);
		accId_11.setEditable (false);
        accId_11.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		accId_11.setPreferredSize (new Dimension(70, 20));
		accId_11.setMinimumSize (new Dimension(70, 20));
		accId_11.setMaximumSize (new Dimension(70, 20));
		accId_11.setColumns (10);
		pnlTags.add (accId_11, "hidemode 3,cell 2 11,growx");
		
		first_11 = new JTextField ();
        first_11.setHorizontalAlignment (SwingConstants.CENTER);
        first_11.setEditable (false);
        first_11.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		first_11.setPreferredSize (new Dimension(60, 20));
		first_11.setMinimumSize (new Dimension(60, 20));
		first_11.setMaximumSize (new Dimension(60, 20));
        first_11.setColumns (10);
        pnlTags.add (first_11, "hidemode 3,cell 4 11,growx");
        
		tagId_12 = new JTextField ();
		tagId_12.setHorizontalAlignment (SwingConstants.CENTER);
		tagId_12.setEditable (false);
		tagId_12.setPreferredSize (new Dimension(162, 20));
		tagId_12.setMinimumSize (new Dimension(162, 20));
		tagId_12.setMaximumSize (new Dimension(162, 20));
		tagId_12.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		tagId_12.setColumns (10);
		pnlTags.add (tagId_12, "hidemode 3,cell 6 12,growx");

		rssi_12 = new JTextField ();
		rssi_12.setHorizontalAlignment (SwingConstants.CENTER);
		rssi_12.setEditable (false);
		rssi_12.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		rssi_12.setPreferredSize (new Dimension(35, 20));
		rssi_12.setMinimumSize (new Dimension(35, 20));
		rssi_12.setMaximumSize (new Dimension(35, 20));
		rssi_12.setColumns (10);
		pnlTags.add (rssi_12, "hidemode 3,cell 3 12,growx");

		readId_12 = new JTextField ();
		readId_12.setHorizontalAlignment (SwingConstants.CENTER);
		readId_12.setEditable (false);
		readId_12.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		readId_12.setPreferredSize (new Dimension(65, 20));
		readId_12.setMinimumSize (new Dimension(65, 20));
		readId_12.setMaximumSize (new Dimension(65, 20));
		readId_12.setColumns (10);
		pnlTags.add (readId_12, "hidemode 3,cell 0 12,growx");

		antId_12 = new JTextField ();
		antId_12.setHorizontalAlignment (SwingConstants.CENTER);
		antId_12.setEditable (false);
		antId_12.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		antId_12.setPreferredSize (new Dimension(70, 20));
		antId_12.setMinimumSize (new Dimension(70, 20));
		antId_12.setMaximumSize (new Dimension(70, 20));
		antId_12.setColumns (10);
		pnlTags.add (antId_12, "hidemode 3,cell 1 12,growx");
		
		count_12 = new JTextField ();
		count_12.setHorizontalAlignment (SwingConstants.CENTER);
		count_12.setEditable (false);
        count_12.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		count_12.setPreferredSize (new Dimension(70, 20));
		count_12.setMinimumSize (new Dimension(70, 20));
		count_12.setMaximumSize (new Dimension(70, 20));
		count_12.setColumns (10);
		pnlTags.add (count_12, "hidemode 3,cell 5 12,growx");
		
		accId_12 = new JTextField ();
		accId_12.setHorizontalAlignment (SwingConstants.CENTER);
		accId_12.setEditable (false);
        accId_12.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		accId_12.setPreferredSize (new Dimension(70, 20));
		accId_12.setMinimumSize (new Dimension(70, 20));
		accId_12.setMaximumSize (new Dimension(70, 20));
		accId_12.setColumns (10);
		pnlTags.add (accId_12, "hidemode 3,cell 2 12,growx");
		
		first_12 = new JTextField ();
        first_12.setHorizontalAlignment (SwingConstants.CENTER);
        first_12.setEditable (false);
        first_12.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		first_12.setPreferredSize (new Dimension(60, 20));
		first_12.setMinimumSize (new Dimension(60, 20));
		first_12.setMaximumSize (new Dimension(60, 20));
        first_12.setColumns (10);
        pnlTags.add (first_12, "hidemode 3,cell 4 12,growx");
        
		// Rows 13 to 16 create their fields in column order rather than tag-id-first, but the cell
		// constraints give the same placement as the earlier rows.
		readId_13 = new JTextField ();
		readId_13.setPreferredSize(new Dimension(65, 20));
		readId_13.setMinimumSize(new Dimension(65, 20));
		readId_13.setMaximumSize(new Dimension(65, 20));
		readId_13.setHorizontalAlignment(SwingConstants.CENTER);
		readId_13.setFont(new Font("Segoe UI", Font.PLAIN, 12));
		readId_13.setEditable(false);
		readId_13.setColumns(10);
		pnlTags.add(readId_13, "hidemode 3,cell 0 13,growx");

		antId_13 = new JTextField ();
		antId_13.setPreferredSize(new Dimension(70, 20));
		antId_13.setMinimumSize(new Dimension(70, 20));
		antId_13.setMaximumSize(new Dimension(70, 20));
		antId_13.setHorizontalAlignment(SwingConstants.CENTER);
		antId_13.setFont(new Font("Segoe UI", Font.PLAIN, 12));
		antId_13.setEditable(false);
		antId_13.setColumns(10);
		pnlTags.add(antId_13, "hidemode 3,cell 1 13,growx");
		
		accId_13 = new JTextField ();
		accId_13.setPreferredSize(new Dimension(70, 20));
		accId_13.setMinimumSize(new Dimension(70, 20));
		accId_13.setMaximumSize(new Dimension(70, 20));
		accId_13.setHorizontalAlignment(SwingConstants.CENTER);
		accId_13.setFont(new Font("Segoe UI", Font.PLAIN, 12));
		accId_13.setEditable(false);
		accId_13.setColumns(10);
		pnlTags.add(accId_13, "hidemode 3,cell 2 13,growx");

        rssi_13 = new JTextField ();
		rssi_13.setPreferredSize(new Dimension(35, 20));
		rssi_13.setMinimumSize(new Dimension(35, 20));
		rssi_13.setMaximumSize(new Dimension(35, 20));
		rssi_13.setHorizontalAlignment(SwingConstants.CENTER);
		rssi_13.setFont(new Font("Segoe UI", Font.PLAIN, 12));
		rssi_13.setEditable(false);
		rssi_13.setColumns(10);
		pnlTags.add(rssi_13, "hidemode 3,cell 3 13,growx");
		
		first_13 = new JTextField ();
        first_13.setPreferredSize(new Dimension(60, 20));
        first_13.setMinimumSize(new Dimension(60, 20));
        first_13.setMaximumSize(new Dimension(60, 20));
		first_13.setHorizontalAlignment(SwingConstants.CENTER);
		first_13.setFont(new Font("Segoe UI", Font.PLAIN, 12));
		first_13.setEditable(false);
        first_13.setColumns(10);
        pnlTags.add(first_13, "hidemode 3,cell 4 13,growx");
		
		count_13 = new JTextField ();
		count_13.setPreferredSize(new Dimension(70, 20));
		count_13.setMinimumSize(new Dimension(70, 20));
		count_13.setMaximumSize(new Dimension(70, 20));
		count_13.setHorizontalAlignment(SwingConstants.CENTER);
		count_13.setFont(new Font("Segoe UI", Font.PLAIN, 12));
		count_13.setEditable(false);
		count_13.setColumns(10);
		pnlTags.add(count_13, "hidemode 3,cell 5 13,growx");

		tagId_13 = new JTextField ();
		tagId_13.setPreferredSize(new Dimension(162, 20));
		tagId_13.setMinimumSize(new Dimension(162, 20));
		tagId_13.setMaximumSize(new Dimension(162, 20));
		tagId_13.setHorizontalAlignment(SwingConstants.CENTER);
		tagId_13.setFont(new Font("Segoe UI", Font.PLAIN, 12));
		tagId_13.setEditable(false);
		tagId_13.setColumns(10);
		pnlTags.add(tagId_13, "hidemode 3,cell 6 13,growx");
		
		readId_14 = new JTextField ();
		readId_14.setPreferredSize(new Dimension(65, 20));
		readId_14.setMinimumSize(new Dimension(65, 20));
		readId_14.setMaximumSize(new Dimension(65, 20));
		readId_14.setHorizontalAlignment(SwingConstants.CENTER);
		readId_14.setFont(new Font("Segoe UI", Font.PLAIN, 12));
		readId_14.setEditable(false);
		readId_14.setColumns(10);
		pnlTags.add(readId_14, "hidemode 3,cell 0 14,growx");

		antId_14 = new JTextField ();
		antId_14.setPreferredSize(new Dimension(70, 20));
		antId_14.setMinimumSize(new Dimension(70, 20));
		antId_14.setMaximumSize(new Dimension(70, 20));
		antId_14.setHorizontalAlignment(SwingConstants.CENTER);
		antId_14.setFont(new Font("Segoe UI", Font.PLAIN, 12));
		antId_14.setEditable(false);
		antId_14.setColumns(10);
		pnlTags.add(antId_14, "hidemode 3,cell 1 14,growx");
		
		accId_14 = new JTextField ();
		accId_14.setPreferredSize(new Dimension(70, 20));
		accId_14.setMinimumSize(new Dimension(70, 20));
		accId_14.setMaximumSize(new Dimension(70, 20));
		accId_14.setHorizontalAlignment(SwingConstants.CENTER);
		accId_14.setFont(new Font("Segoe UI", Font.PLAIN, 12));
		accId_14.setEditable(false);
		accId_14.setColumns(10);
		pnlTags.add(accId_14, "hidemode 3,cell 2 14,growx");

		rssi_14 = new JTextField ();
		rssi_14.setPreferredSize(new Dimension(35, 20));
		rssi_14.setMinimumSize(new Dimension(35, 20));
		rssi_14.setMaximumSize(new Dimension(35, 20));
		rssi_14.setHorizontalAlignment(SwingConstants.CENTER);
		rssi_14.setFont(new Font("Segoe UI", Font.PLAIN, 12));
		rssi_14.setEditable(false);
		rssi_14.setColumns(10);
		pnlTags.add(rssi_14, "hidemode 3,cell 3 14,growx");
		
        first_14 = new JTextField ();
        first_14.setPreferredSize(new Dimension(60, 20));
        first_14.setMinimumSize(new Dimension(60, 20));
        first_14.setMaximumSize(new Dimension(60, 20));
        first_14.setHorizontalAlignment(SwingConstants.CENTER);
        first_14.setFont(new Font("Segoe UI", Font.PLAIN, 12));
        first_14.setEditable(false);
        first_14.setColumns(10);
        pnlTags.add(first_14, "hidemode 3,cell 4 14,growx");
		
		count_14 = new JTextField ();
		count_14.setPreferredSize(new Dimension(70, 20));
		count_14.setMinimumSize(new Dimension(70, 20));
		count_14.setMaximumSize(new Dimension(70, 20));
		count_14.setHorizontalAlignment(SwingConstants.CENTER);
		count_14.setFont(new Font("Segoe UI", Font.PLAIN, 12));
		count_14.setEditable(false);
		count_14.setColumns(10);
		pnlTags.add(count_14, "hidemode 3,cell 5 14,growx");

		tagId_14 = new JTextField ();
		tagId_14.setPreferredSize(new Dimension(162, 20));
		tagId_14.setMinimumSize(new Dimension(162, 20));
		tagId_14.setMaximumSize(new Dimension(162, 20));
		tagId_14.setHorizontalAlignment(SwingConstants.CENTER);
		tagId_14.setFont(new Font("Segoe UI", Font.PLAIN, 12));
		tagId_14.setEditable(false);
		tagId_14.setColumns(10);
		pnlTags.add(tagId_14, "hidemode 3,cell 6 14,growx");
		
		readId_15 = new JTextField ();
		readId_15.setPreferredSize(new Dimension(65, 20));
		readId_15.setMinimumSize(new Dimension(65, 20));
		readId_15.setMaximumSize(new Dimension(65, 20));
		readId_15.setHorizontalAlignment(SwingConstants.CENTER);
		readId_15.setFont(new Font("Segoe UI", Font.PLAIN, 12));
		readId_15.setEditable(false);
		readId_15.setColumns(10);
		pnlTags.add(readId_15, "hidemode 3,cell 0 15,growx");

		antId_15 = new JTextField ();
		antId_15.setPreferredSize(new Dimension(70, 20));
		antId_15.setMinimumSize(new Dimension(70, 20));
		antId_15.setMaximumSize(new Dimension(70, 20));
		antId_15.setHorizontalAlignment(SwingConstants.CENTER);
		antId_15.setFont(new Font("Segoe UI", Font.PLAIN, 12));
		antId_15.setEditable(false);
		antId_15.setColumns(10);
		pnlTags.add(antId_15, "hidemode 3,cell 1 15,growx");
		
		accId_15 = new JTextField ();
		accId_15.setPreferredSize(new Dimension(70, 20));
		accId_15.setMinimumSize(new Dimension(70, 20));
		accId_15.setMaximumSize(new Dimension(70, 20));
		accId_15.setHorizontalAlignment(SwingConstants.CENTER);
		accId_15.setFont(new Font("Segoe UI", Font.PLAIN, 12));
		accId_15.setEditable(false);
		accId_15.setColumns(10);
		pnlTags.add(accId_15, "hidemode 3,cell 2 15,growx");

		rssi_15 = new JTextField ();
		rssi_15.setPreferredSize(new Dimension(35, 20));
		rssi_15.setMinimumSize(new Dimension(35, 20));
		rssi_15.setMaximumSize(new Dimension(35, 20));
		rssi_15.setHorizontalAlignment(SwingConstants.CENTER);
		rssi_15.setFont(new Font("Segoe UI", Font.PLAIN, 12));
		rssi_15.setEditable(false);
		rssi_15.setColumns(10);
		pnlTags.add(rssi_15, "hidemode 3,cell 3 15,growx");
		
		first_15 = new JTextField ();
        first_15.setPreferredSize(new Dimension(60, 20));
        first_15.setMinimumSize(new Dimension(60, 20));
        first_15.setMaximumSize(new Dimension(60, 20));
        first_15.setHorizontalAlignment(SwingConstants.CENTER);
        first_15.setFont(new Font("Segoe UI", Font.PLAIN, 12));
        first_15.setEditable(false);
        first_15.setColumns(10);
        pnlTags.add(first_15, "hidemode 3,cell 4 15,growx");
		
		count_15 = new JTextField ();
		count_15.setPreferredSize(new Dimension(70, 20));
		count_15.setMinimumSize(new Dimension(70, 20));
		count_15.setMaximumSize(new Dimension(70, 20));
		count_15.setHorizontalAlignment(SwingConstants.CENTER);
		count_15.setFont(new Font("Segoe UI", Font.PLAIN, 12));
		count_15.setEditable(false);
		count_15.setColumns(10);
		pnlTags.add(count_15, "hidemode 3,cell 5 15,growx");

		tagId_15 = new JTextField ();
		tagId_15.setPreferredSize(new Dimension(162, 20));
		tagId_15.setMinimumSize(new Dimension(162, 20));
		tagId_15.setMaximumSize(new Dimension(162, 20));
		tagId_15.setHorizontalAlignment(SwingConstants.CENTER);
		tagId_15.setFont(new Font("Segoe UI", Font.PLAIN, 12));
		tagId_15.setEditable(false);
		tagId_15.setColumns(10);
		pnlTags.add(tagId_15, "hidemode 3,cell 6 15,growx");
		
		readId_16 = new JTextField ();
		readId_16.setPreferredSize(new Dimension(65, 20));
		readId_16.setMinimumSize(new Dimension(65, 20));
		readId_16.setMaximumSize(new Dimension(65, 20));
		readId_16.setHorizontalAlignment(SwingConstants.CENTER);
		readId_16.setFont(new Font("Segoe UI", Font.PLAIN, 12));
		readId_16.setEditable(false);
		readId_16.setColumns(10);
		pnlTags.add(readId_16, "hidemode 3,cell 0 16,growx");

		antId_16 = new JTextField ();
		antId_16.setPreferredSize(new Dimension(70, 20));
		antId_16.setMinimumSize(new Dimension(70, 20));
		antId_16.setMaximumSize(new Dimension(70, 20));
		antId_16.setHorizontalAlignment(SwingConstants.CENTER);
		antId_16.setFont(new Font("Segoe UI", Font.PLAIN, 12));
		antId_16.setEditable(false);
		antId_16.setColumns(10);
		pnlTags.add(antId_16, "hidemode 3,cell 1 16,growx");
		
		accId_16 = new JTextField ();
		accId_16.setPreferredSize(new Dimension(70, 20));
		accId_16.setMinimumSize(new Dimension(70, 20));
		accId_16.setMaximumSize(new Dimension(70, 20));
		accId_16.setHorizontalAlignment(SwingConstants.CENTER);
		accId_16.setFont(new Font("Segoe UI", Font.PLAIN, 12));
		accId_16.setEditable(false);
		accId_16.setColumns(10);
		pnlTags.add(accId_16, "hidemode 3,cell 2 16,growx");

		rssi_16 = new JTextField ();
		rssi_16.setPreferredSize(new Dimension(35, 20));
		rssi_16.setMinimumSize(new Dimension(35, 20));
		rssi_16.setMaximumSize(new Dimension(35, 20));
		rssi_16.setHorizontalAlignment(SwingConstants.CENTER);
		rssi_16.setFont(new Font("Segoe UI", Font.PLAIN, 12));
		rssi_16.setEditable(false);
		rssi_16.setColumns(10);
		pnlTags.add(rssi_16, "hidemode 3,cell 3 16,growx");
		
		first_16 = new JTextField ();
        first_16.setPreferredSize(new Dimension(60, 20));
        first_16.setMinimumSize(new Dimension(60, 20));
        first_16.setMaximumSize(new Dimension(60, 20));
        first_16.setHorizontalAlignment(SwingConstants.CENTER);
        first_16.setFont(new Font("Segoe UI", Font.PLAIN, 12));
        first_16.setEditable(false);
        first_16.setColumns(10);
        pnlTags.add(first_16, "hidemode 3,cell 4 16,growx");
		
		count_16 = new JTextField ();
		count_16.setPreferredSize(new Dimension(70, 20));
		count_16.setMinimumSize(new Dimension(70, 20));
		count_16.setMaximumSize(new Dimension(70, 20));
		count_16.setHorizontalAlignment(SwingConstants.CENTER);
		count_16.setFont(new Font("Segoe UI", Font.PLAIN, 12));
		count_16.setEditable(false);
		count_16.setColumns(10);
		pnlTags.add(count_16, "hidemode 3,cell 5 16,growx");

		tagId_16 = new JTextField ();
		tagId_16.setPreferredSize(new Dimension(162, 20));
		tagId_16.setMinimumSize(new Dimension(162, 20));
		tagId_16.setMaximumSize(new Dimension(162, 20));
		tagId_16.setHorizontalAlignment(SwingConstants.CENTER);
		tagId_16.setFont(new Font("Segoe UI", Font.PLAIN, 12));
		tagId_16.setEditable(false);
		tagId_16.setColumns(10);
		pnlTags.add(tagId_16, "hidemode 3,cell 6 16,growx");

		// Panel for the Start, Stop and Clear buttons and the running/stopped indicator, sharing
		// cell 0 2 with the equipment panel.
		pnlRight = new JPanel();
		pnlRight.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		contentPane.add(pnlRight, "flowx,cell 0 2,grow");
		pnlRight.setLayout(new MigLayout("",
                "[261.00]",
                "[]"));

		// Start stays hidden until the license and activation checks in the constructor pass, so
		// without them the scanner cannot be started from the window.
		btnStart = new JButton ("");
        btnStart.setVisible(false);
        btnStart.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed (MouseEvent event) {
				// Pressing swaps in a pressed-state icon and clears the status bar, and releasing
				// restores the normal icon. The start itself comes from the ActionListener, which
				// fires only for a completed click.
				btnStart.setIcon(new ImageIcon (RfidScanner.class.getResource("/com/bravanix/rfidScanner/circle_green.png")));
				StatusBar.clear ();
			}
			@Override
			public void mouseReleased(MouseEvent e) {
				btnStart.setIcon(new ImageIcon (RfidScanner.class.getResource("/com/bravanix/rfidScanner/go.png")));
			}
		});
		btnStart.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed (ActionEvent event) {
				// start() is a no-op apart from the indicator text if the scanner is already
				// running.
				start ();
			}
		});
		btnStart.setContentAreaFilled(false);
		btnStart.setIcon(new ImageIcon (RfidScanner.class.getResource("/com/bravanix/rfidScanner/go.png")));
		pnlRight.add(btnStart, "flowx,cell 0 0,alignx right");
		btnStart.setToolTipText ("<html>\r\n" +
				"Start running.\r\n</html>");
		btnStart.setPreferredSize (new Dimension(50, 50));
		btnStart.setMinimumSize (new Dimension(50, 50));
		btnStart.setMaximumSize (new Dimension(50, 50));
		btnStart.setFont (new Font("Segoe UI", Font.PLAIN, 12));

		btnStop = new JButton ("");
		btnStop.addMouseListener (new MouseAdapter () {
			@Override
			public void mousePressed (MouseEvent event) {
				// Same pressed/released icon handling as Start; the ActionListener does the actual
				// stop.
				btnStop.setIcon(new ImageIcon (RfidScanner.class.getResource("/com/bravanix/rfidScanner/circle_red.png")));
				StatusBar.clear ();
			}
			@Override
			public void mouseReleased(MouseEvent e) {
				btnStop.setIcon(new ImageIcon (RfidScanner.class.getResource("/com/bravanix/rfidScanner/stop.png")));
			}
		});
		btnStop.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed (ActionEvent event) {
				// stop() is a no-op apart from the indicator text if the scanner is already
				// stopped.
				stop ();
			}
		});
		btnStop.setContentAreaFilled (false);
		btnStop.setIcon(new ImageIcon (RfidScanner.class.getResource("/com/bravanix/rfidScanner/stop.png")));
		pnlRight.add(btnStop, "cell 0 0");
		btnStop.setToolTipText ("<html>\r\n" +
				"Stop running.\r\n</html>");
		btnStop.setPreferredSize (new Dimension(50, 50));
		btnStop.setMinimumSize (new Dimension(50, 50));
		btnStop.setMaximumSize (new Dimension(50, 50));
		btnStop.setFont (new Font("Segoe UI", Font.PLAIN, 12));

		btnClear = new JButton ("");
		btnClear.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent event) {
				// Same pressed/released icon handling as Start.
				btnClear.setIcon(new ImageIcon (RfidScanner.class.getResource("/com/bravanix/rfidScanner/circle_yellow.png")));
				StatusBar.clear ();
			}
			@Override
			public void mouseReleased(MouseEvent e) {
				btnClear.setIcon(new ImageIcon (RfidScanner.class.getResource("/com/bravanix/rfidScanner/clear.png")));
			}
		});
		btnClear.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed (ActionEvent event) {
				// Clear works whether or not the scanner is running; it blanks the display and
				// zeroes today's counts but leaves tagArray as it is, so tags still in range
				// reappear on the next pass.
				clear ();
			}
		});
		btnClear.setIcon(new ImageIcon (RfidScanner.class.getResource("/com/bravanix/rfidScanner/clear.png")));
		btnClear.setToolTipText("<html>\r\n" +
				"Clear all fields.  Update date/time.\r\n</html>");
		btnClear.setPreferredSize (new Dimension(50, 50));
		btnClear.setMinimumSize (new Dimension(50, 50));
		btnClear.setMaximumSize (new Dimension(50, 50));
		btnClear.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		btnClear.setContentAreaFilled (false);
		pnlRight.add (btnClear, "cell 0 0");
		
		// Shows "Running" on a light green background or "Stopped" on a light red one, written at
		// the start of start() and stop().
		txtStop = new JTextField ();
		txtStop.setBorder (new MatteBorder (1, 1, 1, 1, new Color (0, 0, 0)));
		txtStop.setToolTipText ("<html>\r\n" +
				"Operational status.  Running or stopped.\r\n</html>");
		txtStop.setFont (new Font("Segoe UI", Font.PLAIN, 12));
		txtStop.setEditable (false);
		txtStop.setHorizontalAlignment (SwingConstants.CENTER);
		txtStop.setPreferredSize (new Dimension(65, 25));
		txtStop.setMinimumSize (new Dimension(65, 25));
		txtStop.setMaximumSize (new Dimension(65, 25));
		txtStop.setColumns (10);
		pnlRight.add (txtStop, "cell 0 0,aligny center");

		// Load the Reader.DLL
		try {
			// System.load needs an absolute path, so the library name is resolved against the
			// working directory. A failure is logged and construction continues.
			System.load (new File ("RFIDAPI32PC.dll").getAbsolutePath ());
		}
		catch (Throwable e) {
			logger.fatal ("Can't load RFIDAPI32PC reader DLL");
			logger.fatal (ExceptionUtils.getStackTrace (e));
		}
		logger.trace ("Loaded DLLs");

		
		// Set before the stop() call below so stop() only writes the indicator text and returns,
		// since the reader and equipment arrays do not exist yet.
		stop = true;

		// A configuration error ends the process with -1. getFieldArray has to run before the next
		// three calls, which hide and label widgets through its arrays using counts worked out by
		// getProperties.
		if (!getProperties ()) System.exit (-1);
		getFieldArray ();
		setTagsInvisible ();
		setReadersInvisible ();
		setEquipFields ();
		// Blanks every row and count and sets the LEDs in use to yellow, so the first view of the
		// window shows no tags.
		clear ();
		stop ();

		// Licensing state lives in license.txt in the working directory.
		LicenseFile licenseFile = new LicenseFile(new File("license.txt"));
		License key = null;
		WindowsSystemInfo sys = new WindowsSystemInfo ();

		// Any failure to load is treated like a missing license.
		try { key = licenseFile.load(); } catch (Exception e) {}

		// If no license then create one
		if (key == null) {
			// A missing license creates and stores a new record marked non-production and
			// unauthorised for this system and version, reports that it needs authorisation, and
			// returns. Because of the return, the Start button stays hidden and no RefreshDisplay
			// thread is started.
			sys.setSystemId();
			key = new License(sys);
			key.setIsProduction(false);
			key.setApplicationVersion (version);
			key.setIsAuthorized(false);
			licenseFile.store(key); // saves the license
			StatusBar.set (1, "A license was created and needs authorization");
			return;
		}

		// Check authorization
		ProductActivator pa = new ProductActivator ();
		// If activation throws, its message goes to the status bar and the constructor returns
		// with the same result as a missing license: no Start button and no display thread.
		pa.setApplicationVersion (new ApplicationVersion (version));
		try { pa.activate (); }
		catch (Exception e) {
			StatusBar.set (1, e.getMessage ());
			return;
		}

		// Only reached once a license exists and activation succeeds.
		btnStart.setVisible(true);
		if (startup.equals ("go")) start ();
		else stop ();

		// The display thread is started once and runs for the life of the process, whether the
		// scanner is running or stopped.
		new Thread (new RefreshDisplay ()).start ();
	}

	/**
	 * Reads scalar settings with defaults and the reader, equipment and antenna lists, then checks
	 * them in order. The first problem writes a message to the status bar and returns false, and
	 * the constructor then exits. On success it leaves readerAnt, mapAntEquips and mapAnt built
	 * for the rest of the class.
	 */
	private boolean getProperties () {
		// Retrieve properties from file
		pollInterval = data.getInt ("scanner.pollInterval", 1000);
		rssiThreshold = data.getInt ("scanner.rssiThreshold", -50);
		timeout = data.getInt ("scanner.timeout", 5000);
		ntries = data.getInt ("scanner.ntries", 3);
		// Lower-cased so "Go" and "GO" also start the scanner at launch.
		startup = data.getString ("scanner.startup", "go").toLowerCase ();
		accountCheck = data.getInt ("scanner.accountCheck", 2333);

		// Reader lists, all indexed by reader number minus one; the IP list's size defines the
		// reader count.
		readerIp = data.getList (InetAddress.class, "reader.ip");
		readerPort = data.getIntegerList ("reader.port");
		readerTimeout = data.getIntegerList ("reader.timeout");
		readerPollInterval = data.getIntegerList ("reader.pollInterval");
		readerSimulate = data.getIntegerList ("reader.simulate");
		readerAccountId = data.getIntegerList ("reader.accountid");

		equipIp = data.getList (InetAddress.class, "equip.ip");
		equipPort = data.getIntegerList ("equip.port");
		equipName = data.getList (String.class, "equip.name");
		equipTimeout = data.getIntegerList ("equip.timeout");
		equipPollInterval = data.getIntegerList ("equip.pollInterval");
		equipEnabled = data.getBooleanList ("equip.enabled");

		// Antenna lists, one element per configured antenna, parallel across all six keys.
		antReader = data.getIntegerList ("antenna.reader");
		antPort = data.getIntegerList ("antenna.port");
		antEquip = data.getIntegerList ("antenna.equip");
		antBlackout = data.getIntegerList ("antenna.blackout");
		antTagoff = data.getBooleanList ("antenna.tagoff");
		antNode = data.getIntegerList ("antenna.node");

		// Validate all properties
		if (accountCheck <= 0) {
			StatusBar.set (1, "Account check must be positive");
			return false;
		}
		
		// A reader list that is empty or missing is rejected here, and every later reader check
		// compares sizes against this list.
		if (readerIp.size () == 0) {
			StatusBar.set (1, "No reader IP addresses in properties");
			return false;
		}

		// Each reader.* list must have exactly one element per reader IP so index n - 1 means the
		// same reader in each of them.
		if (readerPort.size () != readerIp.size ()) {
			StatusBar.set (1, "Inconsistent number of reader ports");
			return false;
		}

		if (readerTimeout.size () != readerIp.size ()) {
			StatusBar.set (1, "Inconsistent number of reader timeouts");
			return false;
		}

		if (readerPollInterval.size () != readerIp.size ()) {
			StatusBar.set (1, "Inconsistent number of reader poll intervals");
			return false;
		}

		if (readerSimulate.size () != readerIp.size ()) {
			StatusBar.set (1, "Inconsistent number of reader simulate values");
			return false;
		}

		// The same rules apply to equipment: at least one IP, and every equip.* list the same
		// length as the IP list.
		if (equipCount () == 0) {
			StatusBar.set (1, "No equipment IP addresses in properties");
			return false;
		}

		if (equipPort.size () != equipCount ()) {
			StatusBar.set (1, "Inconsistent number of equipment ports");
			return false;
		}

		if (equipName.size () != equipCount ()) {
			StatusBar.set (1, "Inconsistent number of equipment names");
			return false;
		}

		if (equipTimeout.size () != equipCount ()) {
			StatusBar.set (1, "Inconsistent number of equipment timeouts");
			return false;
		}

		if (equipPollInterval.size () != equipCount ()) {
			StatusBar.set (1, "Inconsistent number of equipment poll intervals");
			return false;
		}

		if (equipEnabled.size () != equipCount ()) {
			StatusBar.set (1, "Inconsistent number of equipment enabled flags");
			return false;
		}

		// The antenna list must be non-empty, and all six antenna.* lists must have the same
		// length.
		if (antReader.size () == 0) {
			StatusBar.set (1, "No antenna reader number in properties");
			return false;
		}

		if (antPort.size () != antReader.size ()) {
			StatusBar.set (1, "Inconsistent number of antenna ports");
			return false;
		}

		if (antEquip.size () != antReader.size ()) {
			StatusBar.set (1, "Inconsistent number of equipment ports");
			return false;
		}
		
		if (antBlackout.size () != antReader.size ()) {
			StatusBar.set (1, "Inconsistent number of blackout intervals");
			return false;
		}
		
		if (antTagoff.size () != antReader.size ()) {
			StatusBar.set (1, "Inconsistent number of tagoff flags");
			return false;
		}
		
		if (antNode.size () != antReader.size ()) {
			StatusBar.set (1, "Inconsistent number of node values");
			return false;
		}

		// Number of antennas per reader
		readerAnt = new ArrayList<> ();
		// For each reader, collect the distinct ports of the antennas that name it. A repeated
		// port is an error, and the set size becomes that reader's antenna count. Example:
		// antenna.reader 1,1,2 with antenna.port 1,2,1 gives readerAnt [2, 1]. Antennas that name
		// a reader outside 1..readerCount are not counted here and are rejected by the loop below.
		for (int i = 0; i < readerCount (); i++) {
			Set<Integer> set = new HashSet<> ();
			for (int j = 0; j < antReader.size (); j++) {
				if (antReader.get (j) == i + 1) {
					if (set.contains (antPort.get (j))) {
						StatusBar.set (1, "Duplicate ports in antenna list");
						return false;
					}
					set.add (antPort.get (j));
				}
			}
			readerAnt.add (set.size ());
		}

		// Check number of antennas is in range
		for (int i = 0; i < readerAnt.size (); i++)
			if (readerAnt.get (i) < 1 || readerAnt.get (i) > 4) {
				// A reader with no antennas gets a count of 0 and fails here, as does one with
				// more than four, which the 4x4 grids cannot hold.
				StatusBar.set (1, "Reader antenna count must be in range 1 to 4");
				return false;
			}

		// Check antenna list
		for (int i = 0; i < antReader.size (); i++) {
			// Each antenna must name an existing reader and equipment unit. Its port must not be
			// above its reader's distinct-port count; with duplicates already ruled out, a reader
			// with n antennas therefore uses exactly ports 1..n. Example: ports 1 and 3 on one
			// reader give a count of 2, so port 3 is rejected.
			if (antReader.get (i) < 1 || antReader.get (i) > readerCount ()) {
				StatusBar.set (1, "Invalid reader number in antenna list");
				return false;
			}

			if (antEquip.get (i) < 1 || antEquip.get (i) > equipCount ()) {
				StatusBar.set (1, "Invalid equipment number in antenna list");
				return false;
			}

			if (antPort.get (i) < 1 || antPort.get (i) > readerAnt.get (antReader.get (i) - 1)) {
				StatusBar.set (1, "Invalid antenna port in antenna list");
				return false;
			}
		}

		// Map reader/antenna to equipment and to antenna list index
		mapAntEquips = new int [4][4];
		// Fill both maps from the antenna list with zero-based reader and port indexes. Thanks to
		// the port rule above, every cell the display loops visit, reader i below readerCount and
		// port j below readerAnt(i), is set.
		mapAnt = new int [4][4];
		for (int i = 0; i < antReader.size (); i++) {
			mapAntEquips [antReader.get (i) - 1][antPort.get (i) - 1] = antEquip.get (i) - 1;
			mapAnt [antReader.get (i) - 1][antPort.get (i) - 1] = i;
		}
		
		return true;
	}



	/**
	 * Collects the individually declared widgets into arrays so the other methods can loop over
	 * them. It must run after every widget is created and before setTagsInvisible,
	 * setReadersInvisible, setEquipFields, clear and RefreshDisplay use the arrays.
	 */
	private void getFieldArray () {
		tagIds = new JTextField [] {
				tagId_1, tagId_2, tagId_3, tagId_4,
				tagId_5, tagId_6, tagId_7, tagId_8,
				tagId_9, tagId_10, tagId_11, tagId_12,
				tagId_13, tagId_14, tagId_15, tagId_16
		};

		rssis = new JTextField [] {
				rssi_1, rssi_2, rssi_3, rssi_4,
				rssi_5, rssi_6, rssi_7, rssi_8,
				rssi_9, rssi_10, rssi_11, rssi_12,
				rssi_13, rssi_14, rssi_15, rssi_16
		};

		readIds = new JTextField [] {
				readId_1, readId_2, readId_3, readId_4,
				readId_5, readId_6, readId_7, readId_8,
				readId_9, readId_10, readId_11, readId_12,
				readId_13, readId_14, readId_15, readId_16
		};

		antIds = new JTextField [] {
				antId_1, antId_2, antId_3, antId_4,
				antId_5, antId_6, antId_7, antId_8,
				antId_9, antId_10, antId_11, antId_12,
				antId_13, antId_14, antId_15, antId_16
		};

		counts = new JTextField [] {
				count_1, count_2, count_3, count_4,
				count_5, count_6, count_7, count_8,
				count_9, count_10, count_11, count_12,
				count_13, count_14, count_15, count_16
		};


		accIds = new JTextField [] {
				accId_1, accId_2, accId_3, accId_4,
				accId_5, accId_6, accId_7, accId_8,
				accId_9, accId_10, accId_11, accId_12,
				accId_13, accId_14, accId_15, accId_16
		};

		firsts = new JTextField [] {
				first_1, first_2, first_3, first_4,
				first_5, first_6, first_7, first_8,
				first_9, first_10, first_11, first_12,
				first_13, first_14, first_15, first_16
		};

		// antCounts and antStatus are indexed [reader - 1][antenna - 1], the same way as tagArray,
		// antCountVal and the two property maps.
		antCounts = new JTextField [][] {
				{ txtCount_1_1, txtCount_1_2, txtCount_1_3, txtCount_1_4 },
				{ txtCount_2_1, txtCount_2_2, txtCount_2_3, txtCount_2_4 },
				{ txtCount_3_1, txtCount_3_2, txtCount_3_3, txtCount_3_4 },
				{ txtCount_4_1, txtCount_4_2, txtCount_4_3, txtCount_4_4 }
		};

		antStatus = new JLabel [][] {
				{ lblStatus_1_1, lblStatus_1_2, lblStatus_1_3, lblStatus_1_4 },
				{ lblStatus_2_1, lblStatus_2_2, lblStatus_2_3, lblStatus_2_4 },
				{ lblStatus_3_1, lblStatus_3_2, lblStatus_3_3, lblStatus_3_4 },
				{ lblStatus_4_1, lblStatus_4_2, lblStatus_4_3, lblStatus_4_4 }
		};
		
		// Equipment widget arrays are indexed by zero-based equipment number, matching equOuts and
		// equipCountVal.
		equLbls = new JLabel [] { lblEqu_1, lblEqu_2, lblEqu_3 };
		equCounts = new JTextField [] { equCount_1, equCount_2, equCount_3 };
		equStatus = new JLabel [] { equStatus_1, equStatus_2, equStatus_3 };

		// Readers/Antennas
		lblReaders = new JLabel [] { lblReader_1, lblReader_2, lblReader_3, lblReader_4 };
		// lblAnts is indexed by zero-based antenna column and is checked against antCount by
		// setReadersInvisible.
		lblAnts = new JLabel [] { lblAntenna_1, lblAntenna_2, lblAntenna_3, lblAntenna_4 };
	}


	/**
	 * Hides the bottom 16 - tagCount rows, working upwards from index 15. With 6 antennas in
	 * total, rows at indexes 15 down to 6 are hidden and rows 0 to 5 stay, which is enough because
	 * each reader/antenna cell shows at most one tag.
	 */
	private void setTagsInvisible () {

		int n = tagCount ();
		for (int i = 0; i < 16 - n; i++) {
			int j = 15 - i;
			tagIds [j].setVisible (false);
			rssis [j].setVisible (false);
			readIds [j].setVisible (false);
			antIds [j].setVisible (false);
			counts [j].setVisible (false);
			accIds [j].setVisible (false);
			firsts [j].setVisible (false);
		}
	}


	/**
	 * Three steps: hide whole reader rows past readerCount from row 4 upwards, hide each remaining
	 * reader's cells past its antenna count from column 4 leftwards, then hide antenna headings
	 * that no reader uses. Example: readers with 2 and 4 antennas hide reader rows 3 and 4, cells
	 * 3 and 4 of reader 1, and no headings.
	 */
	private void setReadersInvisible () {

		// Readers
		for (int i = 0; i < 4 - readerCount (); i++) {
			int k = 3 - i;
			lblReaders [k].setVisible (false);
			for (int j = 0; j < 4; j ++) {
				antStatus [k][j].setVisible (false);
				antCounts [k][j].setVisible (false);
			}
		}

		// Antennas
		for (int i = 0; i < readerCount (); i++){
			for (int j = 0; j < 4 - readerAnt.get (i); j++) {
				int k = 3 - j;
				antStatus [i][k].setVisible (false);
				antCounts [i][k].setVisible (false);
			}
		}

		// Antenna column headings not used by any reader
		for (int i = 0; i < 4; i++) {
			if (antCount (i) == 0) lblAnts [i].setVisible (false);
		}
	}
	
	
	/**
	 * Puts the configured names on the first equipCount labels and hides the label, LED and count
	 * of each remaining index up to 2. With one unit, indexes 1 and 2 are hidden.
	 */
	private void setEquipFields () {

		for (int i = 0; i < equipCount (); i++) {
			equLbls [i].setText (rightPad (equipName.get (i), 16));
		}
		for (int i = 0; i < 3 - equipCount (); i++) {
			int j = i + equipCount ();
			equLbls [j].setVisible (false);
			equStatus [j].setVisible (false);
			equCounts [j].setVisible (false);
		}
	}
	
	
	/**
	 * Builds a left-justified format such as "%-16s", so shorter strings are padded with spaces on
	 * the right and longer ones are kept whole rather than cut.
	 */
	public static String rightPad (String s, int width) {
	    return String.format ("%-" + width + "s", s);	
	}
	
	

	/**
	 * Sets the indicator to Running even when already running, then returns if threads exist.
	 * Otherwise it clears the display and counts, creates and starts one EquOutput per equipment
	 * unit and then one reader per reader entry, and clears stop last. Because RefreshDisplay does
	 * nothing with readers or equOuts while stop is true, it only touches these arrays once both
	 * are filled.
	 */
	private void start () {

		txtStop.setBackground (new Color (0xccffcc));
		txtStop.setText ("Running");
		if (!stop) return;

		clear ();

		// Start up outputs
		equOuts = new EquOutput [equipCount ()];
		equThreads = new Thread [equipCount ()];
		for (int i = 0; i < equipCount (); i++) {
			// Equipment outputs get their zero-based index as id, while readers below get their
			// 1-based reader number; RefreshDisplay and resend rely on this difference.
			equOuts [i] = new EquOutput (i, equipIp.get (i).getHostAddress (), equipPort.get (i), equipTimeout.get (i));
			equOuts [i].setPollInterval (equipPollInterval.get (i));
			equOuts [i].setTries (ntries);
			equOuts [i].setEnabled (equipEnabled.get (i));
			equThreads [i] = new Thread (equOuts [i]);
			equThreads [i].start ();
		}

		// Start up inputs
		readers = new RfidInput [readerCount ()];
		readerThreads = new Thread [readerCount ()];
		for (int i = 0; i < readers.length; i++) {

			// The reader kind comes from reader.simulate: 1 is RfidSim1 with the reader's account
			// id and antenna count, 2 is RfidSim2 with only its number, and anything else is a
			// real reader at the configured address, port and timeout. RefreshDisplay repeats this
			// choice when it restarts a reader, so the two must stay in step.
			if (readerSimulate.get (i) == 1)
				readers [i] = new RfidSim1 (i + 1, readerIp.get (i).getHostAddress (), readerPort.get (i), readerTimeout.get (i), readerAccountId.get (i), readerAnt.get (i));
			else if (readerSimulate.get (i) == 2)
				readers [i] = new RfidSim2 (i + 1);
			else
				readers [i] = new RfidInput (i + 1, readerIp.get (i).getHostAddress (), readerPort.get (i), readerTimeout.get (i));

			readers [i].setPollInterval (readerPollInterval.get (i));
			readers [i].setAccountCheck (accountCheck);
			readerThreads [i] = new Thread (readers [i]);
			readerThreads [i].start ();
		}
		// Cleared only after every thread has been started; from the next pass RefreshDisplay
		// begins draining the readers.
		stop = false;
	}

	/**
	 * Sets the indicator to Stopped even when already stopped, and returns if stop is already
	 * true, which also protects the null arrays at construction. Otherwise it asks every reader
	 * and then every equipment output to stop, without waiting for their threads, and sets stop so
	 * RefreshDisplay empties tagArray on its next pass.
	 */
	private void stop () {
		txtStop.setBackground (new Color (0xffcccc));
		txtStop.setText ("Stopped");
		if (stop) return;

		// Stop servers
		for (int i = 0; i < readers.length; i++)
			readers [i].stop ();

		// Stop clients
		for (int i = 0; i < equOuts.length; i++)
			equOuts [i].stop ();

		// Indicate stopped
		stop = true;
	}

	/**
	 * Queues again every displayed tag whose antenna maps to equipment index equipId, which is
	 * zero-based like mapAntEquips. An accountId of 0 selects all of those tags, and any other
	 * value only tags with that account. Example: resend(1, 0) queues every tag in range on
	 * antennas mapped to the second unit. equOuts must already exist, so this applies after start
	 * has run.
	 */
	public static void resend (int equipId, long accountId) {
		
		for (int i = 0; i < 4; i++)
			for (int j = 0; j < 4; j++) {
				if (equipId == mapAntEquips [i][j] && tagArray [i][j] != null)
					if (accountId == 0 || accountId == tagArray [i][j].getAccountId ())
						equOuts [equipId].getList ().add (tagArray [i][j]);
			}
	}
	
	
	/**
	 * Writes the day name, the long date and a 12-hour time with an am/pm marker, and returns the
	 * same DateTime so RefreshDisplay can detect a change of weekday from one reading of the
	 * clock.
	 */
	private DateTime updateTime () {
		
		DateTime dt = new DateTime ();
		txtDay.setText (DateTimeFormat.forPattern ("EEEE").print (dt));
		txtDate.setText (DateTimeFormat.forPattern ("MMMM dd, YYYY").print (dt));
		txtTime.setText (DateTimeFormat.forPattern ("hh:mm:ss aa").print (dt));
		return dt;
	}


	/**
	 * Blanks the status bar, tag rows, per-antenna counts and equipment counts, resets today's
	 * counters, and sets every in-use LED to yellow.
	 */
	private void clear () {

		// A null text empties the status field, the same as clicking it, but its background colour
		// is left as it is.
		txtStatus.setText (null);
		updateTime ();
		Arrays.fill (equipCountVal, 0);
		for (int i = 0; i < 4; i++) Arrays.fill (antCountVal [i], 0);

		// Only the rows, cells and equipment units in use are touched; hidden widgets keep
		// whatever they had.
		for (int i = 0; i < tagCount (); i++) {
			tagIds [i].setText (null);
			rssis [i].setText (null);
			readIds [i].setText (null);
			antIds [i].setText (null);
			counts [i].setText (null);
			accIds [i].setText (null);
			firsts [i].setText (null);
		}

		for (int i = 0; i < readerCount (); i++)
			for (int j = 0; j < readerAnt.get (i); j++) {
				antStatus [i][j].setIcon (yellowIcon);
				antCounts [i][j].setText (null);
			}
		
		for (int i = 0; i < equipCount (); i++) {
			equStatus [i].setIcon (yellowIcon);
			equCounts [i].setText (null);
		}
			
	}



	/**
	 * Maps GREEN and YELLOW to their icons; RED and any unknown value get the red icon.
	 */
	public void setStatusLED (JLabel lbl, int status) {
		
		if (status == GREEN) lbl.setIcon(greenIcon);
		else if (status == YELLOW) lbl.setIcon(yellowIcon);
		else lbl.setIcon(redIcon);
	}



	/**
	 * True when the cell for r's reader and antenna holds an entry equal to r by RfidEntry.equals,
	 * and false when the cell is empty or holds something else. Reader and antenna ids outside
	 * 1..4 fall outside the 4x4 array and throw.
	 */
	public static boolean isDisplayed (RfidEntry r) {
		
		if (tagArray [r.getReaderId () - 1][r.getAntennaId () - 1] == null) return false;
		if (tagArray [r.getReaderId () - 1][r.getAntennaId () - 1].equals (r))  return true;
		return false;
	}
	


	/**
	 * Polls the readers every pollInterval ms, keeps the 4x4 table of tags in range (one per
	 * reader/antenna), forwards new and departing tags to equipment, and redraws the panels.
	 * antCountVal and equipCountVal hold today's totals; clear() resets them as well.
	 */
	public class RefreshDisplay implements Runnable {

		/**
		 * Collects the Blackout records added when a displayed tag times out on an antenna with a
		 * blackout interval; isBlackedOut is checked before a new sighting is accepted into the
		 * table.
		 */
		BlackoutList blackouts = new BlackoutList ();
		
		/**
		 * Reports whether the table already holds the same account with a stronger signal
		 * anywhere, so a weaker duplicate sighting on another antenna is not added. Example: a new
		 * entry at -60 for an account shown at -45 returns true because -60 < -45; at -40 it
		 * returns false.
		 */
		public boolean echo (RfidEntry entry) {

			for (int i = 0; i < 4; i++)
				for (int j = 0; j < 4; j++)
					if (tagArray [i][j] != null)
						if (entry.getAccountId () == tagArray [i][j].getAccountId () && entry.getRssi () < tagArray [i][j].getRssi ())
							return true;

			return false;
		}

		@Override
		public void run () {
			
			// Starting at -1 makes the first running pass count as a new day and reset the
			// counters.
			int dayOfWeek = -1;

			try {
				while (true) {

					// The sleep comes first, so even the first pass waits one pollInterval.
					Thread.sleep (pollInterval);

					// Called on every pass, including stopped ones, so the blackout list is kept
					// current either way.
					blackouts.refresh ();

					// If stopped, clear display table and wait
					if (stop) {

						// Clear display table
						for (int i = 0; i < 4; i++)
							for (int j = 0; j < 4; j++)
								tagArray [i][j] = null;

						// While stopped, nothing is redrawn: the LEDs, rows and counts keep
						// whatever was last shown.
						continue;
					}

					// Update date/time and rollover
					int newDay = updateTime ().getDayOfWeek ();
					// Counters reset when the weekday differs from the one seen on the previous
					// running pass, so the first running pass after midnight zeroes today's
					// totals.
					if (newDay != dayOfWeek) {
						dayOfWeek = newDay;
						Arrays.fill (equipCountVal, 0);
						for (int i = 0; i < 4; i++) Arrays.fill (antCountVal [i], 0);
					}
					
					// Start stopped readers again; skip readers that are not operational
					for (int i = 0; i < readerCount (); i++) {
						// A reader that is not ok but still running is skipped for this pass, and
						// its queued entries wait for a later one. A reader that is not ok and
						// stopped is replaced with a new object built the same way as in start,
						// and its queue is drained below.
						if (!readers [i].isOk ()) {
							if (!readers [i].isStop ()) continue;
							if (readerSimulate.get (i) == 1)
								readers [i] = new RfidSim1 (i + 1, readerIp.get (i).getHostAddress (), readerPort.get (i), readerTimeout.get (i), readerAccountId.get (i), readerAnt.get (i));
							else if (readerSimulate.get (i) == 2)
								readers [i] = new RfidSim2 (i + 1);
							else
								readers [i] = new RfidInput (i + 1, readerIp.get (i).getHostAddress (), readerPort.get (i), readerTimeout.get (i));

							readers [i].setPollInterval (readerPollInterval.get (i));
							readers [i].setAccountCheck (accountCheck);
							readerThreads [i] = new Thread (readers [i]);
							readerThreads [i].start ();
						}

						// Update display table and queue up tag data for output
						while (true) {
							// poll returns null once the reader's queue is empty, so this loop
							// takes every entry queued since the last pass.
							RfidEntry entry = readers [i].getList ().poll ();
							if (entry == null) break;

							// The cell column comes from the entry's antenna id, while the row is
							// the loop's reader index i, so an entry is placed under the reader
							// whose queue it came from.
							int j = entry.getAntennaId () - 1;

							// Example with the default threshold -50: a sighting at -62 is low and
							// -48 is not. A sighting that matches none of the three cases below is
							// dropped, namely a low one for an empty cell, or a strong one for an
							// empty cell that is blacked out or weaker than the same account shown
							// elsewhere.
							boolean rssiLow = entry.getRssi () < rssiThreshold;
							boolean inTable = tagArray [i][j] != null;
							// Blackouts are checked with the entry's own 1-based reader and
							// antenna ids and account id, the same form used when they are added
							// on timeout.
							boolean isBlackedOut = blackouts.isBlackedOut (entry.getReaderId (), entry.getAntennaId (), entry.getAccountId ()); 

							// Not blacked out - add if not in table
							if (!rssiLow && !inTable && !isBlackedOut && !echo (entry)) {
								// Copying lastSeen into firstSeen marks the arrival time. The
								// display loop only shows cells whose firstSeen is non-zero, and
								// this entry is then queued once to its equipment and counted once
								// for the day.
								entry.setFirstSeen (entry.getLastSeen ());
								tagArray [i][j] = entry;
								equOuts [mapAntEquips [i][j]].getList ().add (entry); 
								antCountVal [i][j]++;
								equipCountVal [mapAntEquips [i][j]]++;
							}

							// Already in table - replace entry, keep first seen time
							else if (!rssiLow && inTable) {
								// A later sighting on the same antenna replaces the stored entry,
								// whatever its account, so RSSI, seen count and last-seen time
								// refresh while the arrival time is kept. Nothing is sent to the
								// equipment for it.
								entry.setFirstSeen (tagArray [i][j].getFirstSeen ());
								tagArray [i][j] = entry;
							}

							// Low RSSI tag is currently in table - remove
							else if (rssiLow && inTable) {
								// A weak reading clears the cell. If the antenna has tagoff set,
								// the stored entry is queued to the equipment as a departure
								// first. No blackout is added on this path.
								if (antTagoff.get (mapAnt [i][j]))
									equOuts [mapAntEquips [i][j]].getList ().add (tagArray [i][j]);	
								tagArray [i][j] = null;							
							}
						}
					}

					// Clear seen field display
					for (int i = 0; i < tagCount (); i++) {
						// All rows in use are blanked and then refilled from the top, so rows
						// never keep text from a tag that has left.
						tagIds [i].setText (null);
						rssis [i].setText (null);
						readIds [i].setText (null);
						antIds [i].setText (null);
						accIds [i].setText (null);
						firsts [i].setText (null);
						counts [i].setText (null);
					}

					// Go back through table and display
					int k = 0;
					// k is the next free row. It only advances when a tag is shown, which packs
					// displayed tags at the top, and since each cell shows at most one tag it
					// never goes past tagCount.
					for (int i = 0; i < readerCount (); i++)
						for (int j = 0; j < readerAnt.get (i); j++) {

							// Timeout exceeded - remove tag
							boolean inTable = tagArray [i][j] != null;
							// Example: with the default 5000 ms timeout and a tag last seen at
							// 10,000 ms, the tag is removed on the first pass where now exceeds
							// 15,000 ms.
							long t = new DateTime ().getMillis ();
							if (inTable && t > tagArray [i][j].getLastSeen () + timeout) {
								if (antTagoff.get (mapAnt [i][j]))
									equOuts [mapAntEquips [i][j]].getList ().add (tagArray [i][j]);
								// With a blackout of 30,000 ms, a timeout at t blacks out that
								// account on this reader and antenna until t + 30,000, using the
								// same 1-based ids that the sighting check uses.
								if (antBlackout.get (mapAnt [i][j]) > 0) {
									blackouts.add (new Blackout (t + antBlackout.get (mapAnt [i][j]), i + 1, j + 1, tagArray [i][j].getAccountId ()));
								}
								tagArray [i][j] = null;
							}

							// Antenna totals
							antCounts [i][j].setText (String.valueOf (antCountVal [i][j]));

							// Reader not operational
							if (!readers [i].isOk ()) {
								// A failed reader turns all of its antenna LEDs red and hides its
								// tags from the rows, even though tagArray may still hold them.
								setStatusLED (antStatus [i][j], RED);
							}

							// Tag in range for this antenna - display it
							else if (tagArray [i][j] != null && tagArray [i][j].getFirstSeen () != 0) {
								// The tag fills row k across all seven columns, and k moves on
								// only after the seen count is written.
								setStatusLED (antStatus [i][j], GREEN);

								tagIds [k].setText (tagArray [i][j].getTagId ());
								rssis [k].setText (String.valueOf (tagArray [i][j].getRssi ()));
								readIds [k].setText (String.valueOf (tagArray [i][j].getReaderId ()));
								antIds [k].setText (String.valueOf (tagArray [i][j].getAntennaId ()));
								accIds [k].setText (String.valueOf (tagArray [i][j].getAccountId ()));
								long firstSeen = tagArray [i][j].getFirstSeen ();
								if (firstSeen > 0) {
									DateTime dt = new DateTime (firstSeen);
									// First-seen is shown on a 24-hour clock, while the time field
									// at the bottom uses a 12-hour clock with am/pm.
									firsts [k].setText (DateTimeFormat.forPattern ("HH:mm:ss").print (dt));
								}
								else firsts [k].setText (null);
								counts [k++].setText (String.valueOf (tagArray [i][j].getSeenCount ()));
							}

							else {
								// Yellow means the reader is ok but no tag with an arrival time is
								// in this cell.
								setStatusLED (antStatus [i][j], YELLOW);
							}
						}
					
					// Equipment totals; a unit shows green while any of its antennas has a tag
					boolean [] equInRange = new boolean [equipCount ()];
					// k is reused here as the zero-based equipment index of each cell in use. Each
					// unit's count box is written once per antenna mapped to it, always with the
					// same value. Equipment with no antennas mapped keeps what clear() set.
					for (int i = 0; i < readerCount (); i++)
						for (int j = 0; j < readerAnt.get (i); j++) {
							k = mapAntEquips [i][j];
							equCounts [k].setText (String.valueOf (equipCountVal [k]));
							
							// A failed output shows red whatever its antennas hold.
							if (!equOuts [mapAntEquips [i][j]].isOk ()) {
								setStatusLED (equStatus [k], RED);
							}

							else if (tagArray [i][j] != null && tagArray [i][j].getFirstSeen () != 0) {
								// Green means at least one antenna mapped to this unit currently
								// has a tag with an arrival time.
								setStatusLED (equStatus [mapAntEquips [i][j]], GREEN);
								equInRange [k] = true;
							}

							else if (!equInRange [k]) {
								// Yellow is only set if no earlier antenna of this unit turned it
								// green on this pass, so a later empty antenna cannot undo the
								// green. Example: unit 0 fed by reader 1 antenna 1 with a tag and
								// antenna 2 without stays green.
								setStatusLED (equStatus [mapAntEquips [i][j]], YELLOW);
							}
					
						}
				}

			}
			catch (Exception e) {
				// Any exception ends the whole process with status -1 after logging, including one
				// raised while sleeping or while reaching a reader or output, so display, counting
				// and forwarding stop together.
				logger.fatal (ExceptionUtils.getStackTrace (e));
				System.exit (-1);
				return;
			}
		}
	}
}
