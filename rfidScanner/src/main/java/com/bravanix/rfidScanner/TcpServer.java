/*
 * Serves one TCP client at a time on a fixed port, acting as the device end of the link. run
 * accepts a connection and loops in 100 ms ticks. Every poll ticks it sends an EquGetTags request
 * and waits for a 5-byte reply, and whenever bytes are waiting it reads them and answers with an
 * EquStatus ACK. When the stream ends or an I/O error occurs, the socket is closed and the next
 * connection is accepted; a failure in accept ends the thread.
 */
package com.bravanix.rfidScanner;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;

public class TcpServer implements Runnable {
	
	/**
	 * Logs under the TcpSimulator category, so this class's output follows that logger's settings.
	 */
	private final static Logger logger = Logger.getLogger(TcpSimulator.class);

	int port;
	int poll;
	
	ServerSocket serverSocket = null;
	
	public TcpServer( int port, int poll ) throws Exception {
		
		this.port = port;
		this.poll = poll;
		
		// Binding here makes a port already in use fail in the constructor, before any thread
		// starts.
		serverSocket = new ServerSocket( port );
		
	}
	
	@Override
	public void run() {
		
        DataInputStream inFromClient;
        DataOutputStream outToClient;

        // One buffer is reused for every read on every connection; only the first length bytes of
        // it are logged.
        byte[] receiveData = new byte[1024];
		
		while (true) {

			Socket socket = null;
			
			try {
		        logger.trace("port " + port + " waiting for connection request");
				
				socket = serverSocket.accept();
				
				inFromClient = new DataInputStream( socket.getInputStream() );
				outToClient = new DataOutputStream( socket.getOutputStream() );

			} catch (Exception e) {
				
		        logger.fatal("Could not create port " + port);
		        logger.fatal(ExceptionUtils.getStackTrace(e));
				return;
			}
			
	        try {
	        
	    		long count = 0;
	    		
	        	while (true) {
	        	
	    			try {
	    				Thread.sleep( 100 );
	    			} catch (Exception e) {
	    			}
    				
	    			count++;
	    			
	        		if (poll != 0) {
		    			// poll counts 100 ms ticks, so poll 50 sends a request about every 5
		    			// seconds, and 0 disables polling.
		    			if (count % poll == 0) {
	
		    				// send poll
		    				
		    				EquGetTags equGetTags = new EquGetTags();
		    				equGetTags.setAccountId(0L);
		    		        byte[] b = equGetTags.getBytes();
		    		        
							outToClient.write(b);
					        logger.trace("get tags " + port + " : " + new String(Hex.encodeHex(b)));

					        // receive and ignore dummy ACK 
					        
					        b = new byte[5];
							// readFully blocks until exactly 5 bytes arrive, so the loop waits
							// here until the client replies.
							inFromClient.readFully( b );
					        logger.trace("get tags status " + port + new String(Hex.encodeHex(b)));
							
		    			}
	        		}
		    		
	    			// check for data from the client over the TCP socket stream

	    			if (inFromClient.available() == 0) continue;
		    		int length = inFromClient.read( receiveData );
	    			if (length == 0) continue;
	    			if (length == -1) break;
			        logger.trace("received " + length + " bytes from " + port + " : " + new String(Hex.encodeHex(Arrays.copyOf(receiveData, length))));

			        // dummy status reply 
			        
			        EquStatus equStatus = new EquStatus( EquStatus.ACK );
			        byte[] b = equStatus.getBytes();
					outToClient.write(b);
			        logger.trace("sent status " + port + " : " + new String(Hex.encodeHex(b)));

	        	}
	        	
			} catch (Exception e) {
				logger.error("I/O error on port " + port);
				logger.error(ExceptionUtils.getStackTrace(e));
			}

			try {
				socket.close();
			} catch (Exception e) {
			}
		
		}
		
	}

}
