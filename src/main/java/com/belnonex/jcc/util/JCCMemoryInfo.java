package com.belnonex.jcc.util;

/**
 * Holds a snapshot of total and free memory in bytes, from which it computes the used amount and a
 * usage percentage.
 */
public class JCCMemoryInfo {
static final String COPYRIGHT = "Copyright (c) SAMPLE VENDOR 2000";
	
    private long totalMemory;
    private long freeMemory ;
    
    public JCCMemoryInfo(long totalMemory, long freeMemory){
        this.totalMemory = totalMemory;
        this.freeMemory = freeMemory;
    }
    public long getTotalMemory(){
        return totalMemory;
    }
    public long getFreeMemory(){
        return freeMemory;
    }
    public long getUsedMemory(){
        // Used memory is total minus free.
        return totalMemory - freeMemory ;
    }	
    public long getUsedRatio(){
        // Integer division truncates: with total 1000 and free 333, used is 667 and the ratio is
        // 66. A total of 0 throws ArithmeticException.
        return (getUsedMemory() * 100)/ totalMemory ; 
    }
    /**
     * The result looks like "JCCMemoryInfo[Total=1000 :Free=333 :Used=667 :UsedRatio=66%]".
     */
    public String toString(){
        StringBuffer sb=new StringBuffer();
            sb.append("JCCMemoryInfo[");
            sb.append("Total=") ;
            sb.append(getTotalMemory());
            sb.append(" :");
            sb.append("Free=");
            sb.append(getFreeMemory());
            sb.append(" :");
            sb.append("Used=");
            sb.append(getUsedMemory());
            sb.append(" :");
            sb.append("UsedRatio=");
            sb.append(getUsedRatio());
            sb.append("%");
            sb.append("]");
        return sb.toString();
    }

}
