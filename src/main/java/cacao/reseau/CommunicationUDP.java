/*
 * One-shot UDP exchange: each send or receive opens a fresh socket and closes it when done.
 * Failures are logged, and a failed receive returns null.
 */
package cacao.reseau;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CommunicationUDP extends Communication {

    /**
     *
     * @param port port sur lequel sera reçus le message pour l'expéditeur.
     * @param dst Destinataire.
     * @param max Nombre maximum de caractères que peut contenir le message.
     */
    public CommunicationUDP(int port, InetSocketAddress dst, int max) {
        super(port, dst, max);
    }

    @Override
    public void envoyerMessage(String message) {
        try (DatagramSocket socket = new DatagramSocket();) {
            // Encoded with the platform default charset, so the receiver must decode with the same
            // one.
            byte[] data = message.getBytes();
            DatagramPacket paquet = new DatagramPacket(data, 0, data.length, destinataire);
            socket.send(paquet);
        } catch (SocketException ex) {
            Logger.getLogger(CommunicationUDP.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(CommunicationUDP.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @Override
    public String recevoireMessage() {
        // Binds to portReception and blocks until one datagram arrives; the port is released again
        // once this call returns.
        try (DatagramSocket socket = new DatagramSocket(this.portReception);) {
            // The buffer holds MSG_LONG_MAX bytes, not characters, and a longer datagram is cut to
            // that length.
            byte[] data = new byte[this.MSG_LONG_MAX];
            DatagramPacket paquet = new DatagramPacket(data, 0, data.length);
            socket.receive(paquet);
            // Only the received length is decoded, so unused buffer bytes never reach the string.
            return new String(paquet.getData(), 0, paquet.getLength());
        } catch (SocketException ex) {
            Logger.getLogger(CommunicationUDP.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(CommunicationUDP.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }
}
