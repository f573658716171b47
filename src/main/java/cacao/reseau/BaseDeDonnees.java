/*
 * Shared static registry of connected clients, filled by the TCP servers. It keeps parallel lists
 * of socket addresses and of the lines each client sent at registration; duplication matches on
 * the first line, and braodcast sends one UDP datagram to each address.
 */
package cacao.reseau;

import java.net.InetSocketAddress;
import java.util.LinkedList;

public class BaseDeDonnees {
    
    public static final LinkedList<InetSocketAddress> CONNECTEES = new LinkedList<>();
    
    public static final LinkedList<String[]> CONNECTEES_INFO = new LinkedList<>();
    
    static boolean duplication(String string) {
        for (int i = 0; i < CONNECTEES_INFO.size(); i++) {
            if(CONNECTEES_INFO.get(i)[0].equals(string)) return true;
        }
        return false;
    }
    
    public static void braodcast(String message){
        for (int i = 0; i < CONNECTEES.size(); i++) {
            new CommunicationUDP(5111, CONNECTEES.get(i), 100).envoyerMessage(message);
        }
    }
    
}
