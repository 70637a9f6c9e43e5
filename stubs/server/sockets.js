// Stand-in for the app's backend server: Socket.IO traffic (presence, seats, chat, reactions, mic
// request/invite answers) and the emits that REST actions push to rooms and users.
'use strict';
const S = require('./state');

const { db } = S;
let io = null;
const toRoom = (roomId, ev, data) => io && io.to(`room:${roomId}`).emit(ev, data);
const toUser = (userId, ev, data) => io && io.to(`user:${userId}`).emit(ev, data);
const toRoomExcept = (roomId, userId, ev, data) => io && io.to(`room:${roomId}`).except(`user:${userId}`).emit(ev, data);
const counts = (r) => ({ roomId: r.id, onLineCount: r.online.size, onlineCount: r.online.size });

function toStaff(r, ev, data) {
  const ids = new Set([r.ownerId, ...r.admins]);
  for (const uid of r.online.keys()) if (S.isStaff(r, db.users.get(uid))) ids.add(uid);
  ids.forEach((id) => toUser(id, ev, data));
}

function freeSeat(r, seat, emit = true) {
  const u = db.users.get(seat.userId);
  if (u && seat.since) { u.micMs += Date.now() - seat.since; u.micDays.add(new Date().toISOString().slice(0, 10)); }
  const userId = seat.userId;
  Object.assign(seat, { userId: null, isMuted: false, since: 0, dailyGems: 0 });
  if (emit) toRoom(r.id, 'user_left_mic', { roomId: r.id, seatIndex: seat.index, userId, user_id: userId });
}

// Seats u at index (leaving any other seat they hold); returns the MicJoinResponse.
function takeSeat(r, u, index) {
  const old = r.seats.find((s) => s.userId === u.id);
  if (old && old.index !== index) freeSeat(r, old);
  const seat = r.seats[index];
  if (!old || old.index !== index) Object.assign(seat, { userId: u.id, isMuted: false, since: Date.now() });
  r.invites.delete(u.id); r.micRequests.delete(u.id);
  const token = S.streamToken(u.id, r.id);
  const ev = { roomId: r.id, seatIndex: index, userId: u.id, user_id: u.id, user: S.seatUser(u) };
  toRoomExcept(r.id, u.id, 'user_joined_mic', ev);
  toUser(u.id, 'user_joined_mic', { ...ev, newStreamToken: token });
  return { seatIndex: index, streamToken: token, streamCallId: `room-${r.id}` };
}

function join(socket, roomId) {
  const r = db.rooms.get(String(roomId)); const u = db.users.get(socket.data.userId);
  if (!r || !u || r.banned.has(u.id) || !S.canEnter(r, u)) return;
  if (socket.data.roomId !== r.id) {
    if (socket.data.roomId) leave(socket, socket.data.roomId, false);
    socket.join(`room:${r.id}`); socket.data.roomId = r.id;
    const n = (r.online.get(u.id) || 0) + 1;
    r.online.set(u.id, n);
    if (n === 1) {
      const seat = r.seats.find((s) => s.userId === u.id);
      if (seat) toRoom(r.id, 'user_connection_restored', { roomId: r.id, userId: u.id, user_id: u.id, seatIndex: seat.index });
      toRoom(r.id, 'user_joined_room', { ...counts(r), userId: u.id, user_id: u.id, user: S.seatUser(u) });
      toRoom(r.id, 'online_count_updated', counts(r));
    }
  }
  r.lastSeen.set(u.id, Date.now());
  socket.emit('room_chat_history', r.messages);
}

function leave(socket, roomId, disconnected) {
  const r = db.rooms.get(String(roomId)); const uid = socket.data.userId;
  if (!r || socket.data.roomId !== r.id) return;
  socket.leave(`room:${r.id}`); socket.data.roomId = null;
  const n = (r.online.get(uid) || 1) - 1;
  if (n > 0) return void r.online.set(uid, n);
  r.online.delete(uid);
  const seat = r.seats.find((s) => s.userId === uid);
  if (seat && disconnected) toRoom(r.id, 'user_connection_lost', { roomId: r.id, userId: uid, user_id: uid, seatIndex: seat.index });
  else if (seat) freeSeat(r, seat);
  toRoom(r.id, 'user_left_room', { ...counts(r), userId: uid, user_id: uid });
  toRoom(r.id, 'online_count_updated', counts(r));
}

// Takes every socket of userId out of room r (kick, ban).
function removeFromRoom(r, userId) {
  for (const s of io ? io.sockets.sockets.values() : []) if (s.data.userId === userId && s.data.roomId === r.id) leave(s, r.id, false);
  r.online.delete(userId);
}

function attach(server) {
  io = server;
  io.use((socket, next) => {
    const r = S.userForToken(socket.handshake.query.token || (socket.handshake.auth || {}).token);
    if (r.error) return next(new Error(r.error));
    if (r.user.banned) return next(new Error('This account is blocked'));
    socket.data.userId = r.user.id;
    next();
  });
  io.on('connection', (socket) => {
    const me = () => db.users.get(socket.data.userId);
    const roomOf = (p) => db.rooms.get(String(p && typeof p === 'object' ? p.roomId : p));
    socket.join(`user:${socket.data.userId}`);

    socket.on('join_room', (roomId) => join(socket, roomId));
    socket.on('leave_room', (roomId) => leave(socket, String(roomId), false));
    socket.on('room_heartbeat', (roomId) => {
      const r = roomOf(roomId);
      if (r && r.online.has(socket.data.userId)) r.lastSeen.set(socket.data.userId, Date.now());
    });

    socket.on('sendMessage', (p, ack) => {
      const reply = typeof ack === 'function' ? ack : () => {};
      const u = me(); const r = roomOf(p);
      if (!p || !u || String(p.userId).replace(/"/g, '').trim() !== u.id || !S.signatureOk(p.userId, p.text ?? '', p.timestamp, p.signature)) {
        return reply({ status: 'error', message: 'Invalid message signature' });
      }
      if (!r || !r.online.has(u.id)) return reply({ status: 'error', message: 'Join the room first' });
      if (r.mutedUsers.has(u.id)) return reply({ status: 'error', message: 'You are muted in this room' });
      const text = String(p.text || '').trim();
      if (!text) return reply({ status: 'error', message: 'Empty message' });
      const msg = {
        id: S.nextMsgId(), roomId: r.id, senderId: u.id, senderSolanId: u.solanId, solanId: u.solanId, senderName: u.name,
        senderAvatar: S.publicUser(u).avatar.url, text, type: ['text', 'image', 'gif'].includes(p.type) ? p.type : 'text',
        timestamp: Date.now(), isSystemMessage: false,
      };
      r.messages.push(msg);
      if (r.messages.length > 100) r.messages.shift();
      toRoom(r.id, 'newMessage', msg);
      reply({ status: 'ok', id: msg.id });
    });

    socket.on('send_reaction', (p) => {
      const u = me(); const r = roomOf(p);
      if (!r || !u || !r.online.has(u.id)) return;
      const t = p.reactionType === 'like' ? 'like' : 'dislike';
      if (r.votes.get(u.id) === t) r.votes.delete(u.id); else r.votes.set(u.id, t);
      const v = [...r.votes.values()];
      const ev = { roomId: r.id, userId: u.id, reactionType: t, totalLikes: v.filter((x) => x === 'like').length, totalDislikes: v.filter((x) => x === 'dislike').length };
      toRoomExcept(r.id, u.id, 'room_reaction', ev);
      toUser(u.id, 'room_reaction', { ...ev, myVote: r.votes.get(u.id) || 'none' });
    });

    socket.on('reject_mic_request', (p) => {
      const r = roomOf(p); const target = String((p || {}).targetUserId || '');
      if (!r || !S.isStaff(r, me()) || !r.micRequests.delete(target)) return;
      toUser(target, 'mic_request_rejected', { roomId: r.id, userId: target, message: 'Your request to take a seat was declined' });
    });

    socket.on('decline_mic_invite', (p) => {
      const r = roomOf(p); const u = me();
      if (!r || !u || !r.invites.has(u.id)) return;
      const hostId = r.invites.get(u.id);
      r.invites.delete(u.id);
      toUser(hostId, 'mic_invite_declined', { roomId: r.id, hostId, userId: u.id, guestName: u.name });
    });

    socket.on('disconnect', () => { if (socket.data.roomId) leave(socket, socket.data.roomId, true); });
  });
}

module.exports = {
  attach, toRoom, toUser, toStaff, takeSeat, freeSeat, removeFromRoom,
  reset: () => { if (io) { io.sockets.sockets.forEach((s) => { s.data.roomId = null; }); io.disconnectSockets(true); } },
};
