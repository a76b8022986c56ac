/*
 * Starts the local stand-in for the app's backend (for tests and the start command) on the port
 * given as the first argument (default 8080) and blocks until the process is stopped.
 * With "--demo" it also creates a demo user demo@example.com / password.
 */
package localserver

fun main(args: Array<String>) {
    val port = args.firstOrNull { it.toIntOrNull() != null }?.toInt() ?: 8080
    val server = LocalServer().start(port)
    if ("--demo" in args) server.state.addUser("demo@example.com", "password", "Demo", "User")
    println("Local server listening on ${server.baseUrl} (socket.io: ${server.socketUrl})")
    Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
    Thread.currentThread().join()
}
