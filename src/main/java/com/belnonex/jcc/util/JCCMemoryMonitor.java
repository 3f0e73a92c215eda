package com.belnonex.jcc.util;

/**
 * How to use
 * JCCMemoryMonitor monitor = new JCCMemoryMonitor();
 * monitor.setLoopCount(2);
 * monitor.setDelay(5000);
 * monitor.start();
 * 
 */
public class JCCMemoryMonitor extends Thread
{
static final String COPYRIGHT = "Copyright (c) SAMPLE VENDOR 2000";

	private static Runtime mon = Runtime.getRuntime();
	private long delay = 5000;
	/**
	 * 999 is a sentinel meaning run until aborted.
	 */
	private int  count = 999;
	private volatile boolean abort = false ; 
	
	public JCCMemoryMonitor(){
	}
	/**
	 * Values above 999 are set to 999, so they also mean no limit. Zero or a negative count makes
	 * run end without printing.
	 */
	public void setLoopCount(int count){
		if( count > 999 ){
		    this.count = 999;      // loops until abort()
		}else{
		    this.count = count;
		}
	}
	public void setDelay(long delay){
		this.delay = delay;
	}
	public void start(){
		// Clearing the flag first means an abort called before start has no effect.
		this.abort = false;
		super.start();
	}
	public void abort(){
		// The flag is checked only once per loop pass and does not interrupt the sleep, so
		// stopping can take up to one delay.
		this.abort = true;
	}

	public static JCCMemoryInfo getMemoryInfo(){
		return new JCCMemoryInfo( mon.totalMemory(), mon.freeMemory());
	}
	public void print() {
	    System.out.println( getMemoryInfo() );
	}
	public void run(){
		if(this.count==999){
			while( true){
				if(this.abort){
				    break;
				}
				print();
				try{
				    Thread.sleep(delay);
				}catch(InterruptedException ie){
				    ie.printStackTrace();
				}
			}
		}else{
			
			for(int i=0; i< count; i++){
				if(this.abort){
				    break;
				}
				print();
				try{
				    Thread.sleep(delay);
				}catch(InterruptedException ie){
				    ie.printStackTrace();
				}
			}  		
		}
		// The flag is cleared when the loop ends.
		this.abort = false;
	}
}
