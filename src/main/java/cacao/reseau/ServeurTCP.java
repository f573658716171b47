/*
 * Registration server that handles clients one at a time on the calling thread until maxConnection
 * of them have registered. Each client sends a line holding a count and then that many lines. The
 * server stores the client's address and lines in BaseDeDonnees, answers with the acknowledgement
 * line and closes the connection. The notificateur, if set, is called after each success.
 */
package cacao.reseau;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Crée un serveur qui enregistre un nombre limité de clients et leur répond par un message d'acquittement.
 */
public class ServeurTCP {
    
    private final int port;
    private final int maxConnection;
    protected final String acquittement;
    protected Notificateur notificateur;
    protected volatile int nombreConnecter;

    public ServeurTCP(int port, int maxConnection, String messageAcquittement) {
        this.port = port;
        this.maxConnection = maxConnection;
        this.acquittement = messageAcquittement;
    }
    
    /**
     * Démare le serveur.
     * <p>
     * Ne peut accepter qu'un nombre limiter de connexion.
     * 
     * @throws java.io.IOException 
     * @throws java.lang.InterruptedException 
     */    
    public void demarrer() throws IOException, InterruptedException{
        // The count is reset, so a second call registers a fresh batch; the shared lists in
        // BaseDeDonnees are not cleared.
        this.nombreConnecter = 0;
        try (ServerSocket ss = new ServerSocket(this.port);) {
            while (this.nombreConnecter < this.maxConnection) {
                Socket s = ss.accept();
                // Failed registrations do not count towards maxConnection.
                if(this.enregistrement(s)){
                    this.nombreConnecter++;
                    if(this.notificateur != null) notificateur.notifie();
                }
            }
        }
    }
    
    public void setNotificateur(Notificateur notificateur){
        this.notificateur = notificateur;
    }
    
    protected boolean enregistrement(Socket s){
        try {
            try (BufferedReader br = new BufferedReader(new InputStreamReader(s.getInputStream()));) {
                String[] info = lireInformations(br);
                // The stored port is the client's remote port, the same one ClientTCP.getPort
                // reports.
                BaseDeDonnees.CONNECTEES.add(new InetSocketAddress(s.getInetAddress(), s.getPort()));
                BaseDeDonnees.CONNECTEES_INFO.add(info);
                // Written while the reader is still open; closing this writer closes the socket,
                // so the later close has nothing left to do.
                try (PrintWriter pw = new PrintWriter(new OutputStreamWriter(s.getOutputStream()));) {
                    pw.println(this.acquittement);
                }
            }
            s.close();
        } catch (IOException exception) {
            return false;
        }
        return true;
    }

    private static String[] lireInformations(BufferedReader br) throws IOException {
        // A missing first line gives null, which parseInt rejects, so that case also becomes an
        // IOException. Example: "2" followed by two lines yields an array of those two lines.
        String ligne = br.readLine();
        int nbInfo;
        try {
            nbInfo = Integer.parseInt(ligne);
        } catch (NumberFormatException e) {
            throw new IOException("Nombre d'informations invalide", e);
        }
        if (nbInfo < 0) {
            throw new IOException("Nombre d'informations invalide");
        }
        List<String> info = new ArrayList<>();
        for (int i = 0; i < nbInfo; i++) {
            String l = br.readLine();
            if (l == null) {
                throw new EOFException();
            }
            info.add(l);
        }
        return info.toArray(new String[0]);
    }
}
